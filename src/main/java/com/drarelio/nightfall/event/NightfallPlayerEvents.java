/*
 * Gives each player the chronicle item once, when a server-side player logs in. A boolean flag
 * inside a nested compound of the player's persistent data records the gift. The flag is set
 * before the item is created. The item goes to the inventory if the add succeeds; otherwise it
 * goes to a fallback call. A message built from a key follows.
 */
package com.drarelio.nightfall.event;

import com.drarelio.nightfall.registry.NightfallItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightfall", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NightfallPlayerEvents {

    private static final String GIVEN_CHRONICLE_TAG = "NightfallGivenChronicle";

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player instanceof ServerPlayer serverPlayer) {
            CompoundTag persistentData = serverPlayer.getPersistentData();
            // The sub-compound is stored back under the same key after the flag is set, so the
            // flag is kept whether or not this lookup returned the stored instance.
            CompoundTag playerPersist = persistentData.m_128469_("PlayerPersisted");
            
            if (!playerPersist.m_128471_(GIVEN_CHRONICLE_TAG)) {
                playerPersist.m_128379_(GIVEN_CHRONICLE_TAG, true);
                persistentData.m_128365_("PlayerPersisted", playerPersist);

                ItemStack chronicle = new ItemStack(NightfallItems.NIGHTFALL_CHRONICLE.get());

                // When the add reports false, the same stack is passed to the fallback call so the
                // player still receives it.
                boolean added = serverPlayer.m_150109_().m_36054_(chronicle);
                if (!added) {
                    serverPlayer.m_36176_(chronicle, false);
                }

                serverPlayer.m_213846_(Component.m_237115_("message.nightfall.welcome_book"));
            }
        }
    }
}

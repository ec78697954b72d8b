/*
 * Turns a use of the item into a filled map centred on the nearest structure in the
 * nightfall:lords_castle tag, marked with a red X and given a translated name. m_7203_ does this
 * for a player and hands out the map in place of the used item or through the inventory.
 * createLordCastleMap builds the same map around any position, with no player and no stack to
 * shrink. Both search within 200 of their start and run only on a ServerLevel.
 */
package com.drarelio.nightfall.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/**
 * Vampire Map item.
 *
 * <p>Turns into a filled map marking the nearest Lord's Castle.
 */
public class VampireMapItem extends Item {

    /**
     * The structure tag both searches use; only structures in this tag can be found.
     */
    public static final TagKey<Structure> LORDS_CASTLE_TAG = 
            TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("nightfall", "lords_castle"));

    public VampireMapItem(Item.Properties properties) {
        super(properties
                .m_41497_(Rarity.RARE)
                .m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // The search and map building run only on the server; elsewhere the method falls through
        // to the final return with the stack untouched.
        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            BlockPos playerPos = player.m_20183_();
            
            // Gives null when nothing in the tag lies within 200 of the player's position.
            BlockPos castlePos = serverLevel.m_215011_(LORDS_CASTLE_TAG, playerPos, 200, true);
            
            if (castlePos != null) {
                // Map centred on the castle's x and z with scale byte 2; m_42850_ runs on it
                // before the red X is placed at the castle position.
                ItemStack filledMap = MapItem.m_42886_(serverLevel, castlePos.m_123341_(), castlePos.m_123343_(), (byte) 2, true, true);
                MapItem.m_42850_(serverLevel, filledMap);
                MapItemSavedData.m_77925_(filledMap, castlePos, "+", MapDecoration.Type.RED_X);
                filledMap.m_41714_(Component.m_237115_("item.nightfall.vampire_map.filled"));
                
                // The stack is shrunk before the empty check. A stack of one is replaced in the
                // hand by the map through the returned holder; a larger stack keeps the rest, and
                // the map goes into the inventory or is dropped by m_36176_ when m_36054_ fails.
                stack.m_41774_(1);
                if (stack.m_41619_()) {
                    return InteractionResultHolder.m_19092_(filledMap, level.m_5776_());
                } else {
                    if (!player.m_150109_().m_36054_(filledMap)) {
                        player.m_36176_(filledMap, false);
                    }
                    return InteractionResultHolder.m_19092_(stack, level.m_5776_());
                }
            } else {
                // With no castle found, a translated message is shown and the stack stays as it
                // was.
                player.m_5661_(Component.m_237115_("message.nightfall.no_castle_found"), true);
            }
        }
        
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
    
    /**
     * Builds the same map as m_7203_ around sourcePos. It returns ItemStack.f_41583_ instead of
     * null when no castle is found, so callers must test for that value.
     */
    public static ItemStack createLordCastleMap(ServerLevel serverLevel, BlockPos sourcePos) {
        BlockPos castlePos = serverLevel.m_215011_(LORDS_CASTLE_TAG, sourcePos, 200, true);
        if (castlePos != null) {
            ItemStack filledMap = MapItem.m_42886_(serverLevel, castlePos.m_123341_(), castlePos.m_123343_(), (byte) 2, true, true);
            MapItem.m_42850_(serverLevel, filledMap);
            MapItemSavedData.m_77925_(filledMap, castlePos, "+", MapDecoration.Type.RED_X);
            filledMap.m_41714_(Component.m_237115_("item.nightfall.vampire_map.filled"));
            return filledMap;
        }
        return ItemStack.f_41583_;
    }
}

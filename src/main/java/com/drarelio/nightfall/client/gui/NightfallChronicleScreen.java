/*
 * Shows a paged guide in a book-style screen. A fixed list of title, subtitle and body pages is
 * built once in the constructor. A zero-based page index is shared by the button handlers and the
 * render pass. The setup method places next, previous and a third button around a 192x192 area
 * centred on the screen. Each page change refreshes which arrows are visible. Each frame draws the
 * book image, then the current page's text, then defers to the superclass.
 */
package com.drarelio.nightfall.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

public class NightfallChronicleScreen extends Screen {
    private static final ResourceLocation BOOK_TEXTURE = new ResourceLocation("minecraft", "textures/gui/book.png");
    /**
     * These sizes serve both for centring the book and as the width and height of the texture
     * region drawn.
     */
    private static final int BOOK_IMAGE_WIDTH = 192;
    private static final int BOOK_IMAGE_HEIGHT = 192;

    /**
     * The button handlers keep this within 0 to pages.size() - 1, and the setup method never
     * resets it.
     */
    private int currentPage = 0;
    private final List<PageContent> pages = new ArrayList<>();

    private Button nextButton;
    private Button prevButton;

    /**
     * Holds one page's three strings with no null checks; a null field would be concatenated into
     * the drawn text as "null".
     */
    public static class PageContent {
        public final String title;
        public final String subtitle;
        public final String text;

        public PageContent(String title, String subtitle, String text) {
            this.title = title;
            this.subtitle = subtitle;
            this.text = text;
        }
    }

    public NightfallChronicleScreen() {
        super(Component.m_237113_("Nightfall Chronicle"));
        // Filling the list in the constructor means it is already non-empty before any setup or
        // render runs.
        initPages();
    }

    /**
     * Insertion order is page order, giving nine pages with index 0 as the opening page.
     */
    private void initPages() {
        pages.add(new PageContent("NIGHTFALL CHRONICLE", "The Rise of Dusk", 
            "Welcome, Hunter. When dusk falls across the world, ancient horrors awaken from the shadows.\n\n" +
            "This grimoire contains vital knowledge to survive the encroaching darkness, conquer Lord Sanguinarch, and master the beasts of the night.\n\n" +
            "Turn the page to begin your journey."));
        
        pages.add(new PageContent("LUNARIUM ORE", "Celestial Metal", 
            "Deep underground, glowing veins of Lunarium Ore can be discovered. Mined with an iron pickaxe or better, raw lunarium can be forged into ingots.\n\n" +
            "Lunarium weapons strike with swiftness and celestial durability. Crafted Lunarium Daggers allow rapid attack combos against nocturnal terrors."));
        
        pages.add(new PageContent("VAMPIRES", "Creatures of the Fog", 
            "Vampires and Vampire Bats haunt dark forests during the dead of night.\n\n" +
            "They inflict Bleeding on unsuspecting prey. Slaying them yields Vampire Dragon Blood and rare Vampire Maps.\n\n" +
            "Right-clicking a Vampire Map reveals the hidden coordinates of a Lord Castle."));
        
        pages.add(new PageContent("SANGUINARCH CASTLE", "The Blood Throne", 
            "Hidden within dark mountain summits lies the fortress of Sanguinarch, Lord of the Night.\n\n" +
            "Prepare enchanted armor and high-tier weapons! He teleports, summons vampiric swarms, and unleashes blood sorcery.\n\n" +
            "Defeating him grants the Heart of the Night."));
        
        pages.add(new PageContent("BLOOD WYRM", "Loyal Draconic Beast", 
            "After vanquishing Sanguinarch, extract a pulsating Blood Wyrm Egg from infected dragon remains.\n\n" +
            "Place the egg down and feed it the Heart of the Night to awaken the hatchling.\n\n" +
            "A tamed Blood Wyrm will fiercely defend its master and scorch enemies with blood breath!"));
        
        pages.add(new PageContent("WEREWOLVES", "Beasts of the Moon", 
            "Stalking snowy taigas under moonlight, Werewolves strike with rapid dual claw slashes and deafening howls.\n\n" +
            "Their fangs craft the Werewolf Fang Dagger (14 DMG, fast attack speed).\n\n" +
            "Stitching Werewolf Fur into a Werewolf Cap grants Beast Pacification: wild werewolves will not attack unless provoked!"));
        
        pages.add(new PageContent("ZOMBIE SHARK", "Abyssal Predators", 
            "The oceans conceal undead Zombie Sharks that pursue swimming players with relentless speed.\n\n" +
            "Beware their ravenous bite! Slaying them yields Rotten Shark Fins, which can be brewed into Shark Fin Soup for powerful Regeneration II."));
        
        pages.add(new PageContent("AERO JELLY", "Skyward Arsenal", 
            "Floating serenely in high skies, Aero Jellies drift on celestial currents.\n\n" +
            "Combine shark fins and Aero Jelly to assemble the Shark Aero-Missile Launcher!\n\n" +
            "Feed it raw Aero Jelly to launch high-speed explosive shark missiles that trap targets in a 30s Jelly Freeze stasis!"));
        
        pages.add(new PageContent("DEVIL STAG", "Mythical Entities", 
            "Ancient folklore speaks of the elusive Devil Stag in deep woods, whose antlers forge the skull-crushing Demons Warhammer.\n\n" +
            "Beware the enigmatic wanderer Robert... for some secrets of the night are best left undisturbed.\n\n" +
            "Stay sharp, Hunter!"));
    }

    @Override
    protected void m_7856_() {
        // Integer division centres the book and rounds odd gaps down; for example, a width of 400
        // gives left = (400 - 192) / 2 = 104.
        int left = (this.f_96543_ - BOOK_IMAGE_WIDTH) / 2;
        int top = (this.f_96544_ - BOOK_IMAGE_HEIGHT) / 2;

        // The next arrow at left+140 with width 24 ends at 164, which is 28 px short of the book's
        // right edge and mirrors the previous arrow at left+28. The bounds check makes clicks past
        // the last page do nothing.
        this.nextButton = this.m_142416_(new Button.Builder(Component.m_237113_(">"), b -> {
            if (this.currentPage < this.pages.size() - 1) {
                this.currentPage++;
                this.updateButtonVisibility();
            }
        }).m_252987_(left + 140, top + 158, 24, 16).m_253136_());

        this.prevButton = this.m_142416_(new Button.Builder(Component.m_237113_("<"), b -> {
            if (this.currentPage > 0) {
                this.currentPage--;
                this.updateButtonVisibility();
            }
        }).m_252987_(left + 28, top + 158, 24, 16).m_253136_());

        // An x of width / 2 - 40 with a width of 80 centres this button horizontally, and top+180
        // places it near the bottom of the book area.
        this.m_142416_(new Button.Builder(CommonComponents.f_130655_, b -> this.m_7379_())
            .m_252987_(this.f_96543_ / 2 - 40, top + 180, 80, 18).m_253136_());

        // Without this call both arrows would show on page 0 until the first click.
        this.updateButtonVisibility();
    }

    /**
     * The null checks allow this to run before setup has created the buttons. With nine pages,
     * index 0 shows only next and index 8 shows only previous.
     */
    private void updateButtonVisibility() {
        if (this.nextButton != null) {
            this.nextButton.f_93624_ = this.currentPage < this.pages.size() - 1;
        }
        if (this.prevButton != null) {
            this.prevButton.f_93624_ = this.currentPage > 0;
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // This call comes first so the book and its text are drawn after it.
        this.m_280273_(guiGraphics);

        int left = (this.f_96543_ - BOOK_IMAGE_WIDTH) / 2;
        int top = (this.f_96544_ - BOOK_IMAGE_HEIGHT) / 2;
        
        guiGraphics.m_280218_(BOOK_TEXTURE, left, top, 0, 0, BOOK_IMAGE_WIDTH, BOOK_IMAGE_HEIGHT);

        // When the index is out of range, only the empty book is drawn and no exception is thrown.
        if (this.currentPage >= 0 && this.currentPage < this.pages.size()) {
            PageContent page = this.pages.get(this.currentPage);
            
            // The title and subtitle are centred on left + 96, the book's horizontal midpoint, and
            // each string gets a formatting prefix.
            guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("§4§l" + page.title), left + BOOK_IMAGE_WIDTH / 2, top + 16, 0);

            guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("§1§o" + page.subtitle), left + BOOK_IMAGE_WIDTH / 2, top + 27, 0);

            // Horizontal divider below the subtitle
            guiGraphics.m_280656_(left + 24, left + BOOK_IMAGE_WIDTH - 24, top + 38, 0xFF8B0000);

            // Shows a one-based counter, so index 2 of 9 reads "3 / 9". It sits at top+162,
            // between the two arrows.
            String pageNum = (this.currentPage + 1) + " / " + this.pages.size();
            guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("§8" + pageNum), left + BOOK_IMAGE_WIDTH / 2, top + 162, 0);

            // The wrap width of 136 equals 192 minus a 28 px margin on each side, matching the x
            // of left+28 used for each line.
            List<FormattedText> lines = this.f_96547_.m_92865_().m_92432_(page.text, 136, Style.f_131099_);
            // The body starts 6 px below the divider at top+38. Each line moves down 10 px, and
            // the number of lines is not capped.
            int textY = top + 44;
            for (FormattedText line : lines) {
                // getString keeps only the plain text of each wrapped piece, so the colour comes
                // from the fixed value given here.
                guiGraphics.m_280056_(this.f_96547_, line.getString(), left + 28, textY, 0xFF2A2A2A, false);
                textY += 10;
            }
        }

        // Running the superclass last lets its drawing appear above the page.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}

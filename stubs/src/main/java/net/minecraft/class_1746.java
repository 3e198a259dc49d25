// Stand-in for Minecraft 1.20.1's BannerItem (yarn net.minecraft.item.BannerItem): the item of a standing
// banner and its wall form; both blocks map to it. Placing is not rebuilt.
package net.minecraft;

public class class_1746 extends class_1747 {
    public class_1746(class_2248 standingBlock, class_2248 wallBlock, class_1792.class_1793 settings) {
        super(standingBlock, settings);
        field_8003.put(wallBlock, this);
    }
}

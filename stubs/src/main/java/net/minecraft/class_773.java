// Stand-in for Minecraft 1.20.1's BlockModels (yarn net.minecraft.client.render.block.BlockModels): the
// model id of a block state, its block's registry id with a variant. The game spells the variant out
// from the state's properties; here it is the state's place among its block's states, which tells the
// states of one block apart just as well.
package net.minecraft;

public final class class_773 {
    private class_773() {
    }

    public static class_1091 method_3340(class_2680 state) {
        class_2248 block = state.method_26204();
        int place = block.method_9595().method_11662().indexOf(state);
        return new class_1091(class_7923.field_41175.method_10221(block), "state" + place);
    }
}

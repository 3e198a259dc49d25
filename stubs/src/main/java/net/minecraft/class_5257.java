// Stand-in for Minecraft 1.20.1's AdvancementEntityPredicateDeserializer (yarn
// net.minecraft.predicate.entity.AdvancementEntityPredicateDeserializer): the context a criterion is read in,
// naming the advancement being loaded. Public constructor (the id alone) for the stand-in host.
package net.minecraft;

public class class_5257 {
    private final class_2960 advancementId;

    public class_5257(class_2960 advancementId) {
        this.advancementId = advancementId;
    }

    public class_2960 method_27795() {
        return advancementId;
    }
}

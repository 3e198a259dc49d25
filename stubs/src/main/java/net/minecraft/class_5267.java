// Stand-in for Minecraft 1.20.1's AdvancementEntityPredicateSerializer (yarn
// net.minecraft.predicate.entity.AdvancementEntityPredicateSerializer): the context a criterion is written in;
// Stope's criteria do not use it. Public constructor for the stand-in host.
package net.minecraft;

public class class_5267 {
}

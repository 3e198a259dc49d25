// Stand-in for Minecraft 1.20.1's CriterionConditions (yarn net.minecraft.advancement.criterion.CriterionConditions):
// the conditions of one criterion, naming their trigger.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_184 {
    class_2960 method_806();

    JsonObject method_807(class_5267 serializer);
}

// Stand-in for DataFixerUpper's Type (com.mojang.datafixers.types.Type): the data-fixer type of a block entity's
// data; Stope only passes null, and nothing is fixed.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}

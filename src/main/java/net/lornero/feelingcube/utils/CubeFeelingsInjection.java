/*
 * Lets an object get and set a texture identifier, with the sulfur cube outer texture as a shared
 * default.
 */
package net.lornero.feelingcube.utils;

import net.minecraft.resources.Identifier;

public interface CubeFeelingsInjection {

    Identifier DEFAULT_TEXTURE = Identifier.withDefaultNamespace("textures/entity/sulfur_cube/sulfur_cube_outer.png");

    Identifier getTexture();
    void setTexture(Identifier location);

}

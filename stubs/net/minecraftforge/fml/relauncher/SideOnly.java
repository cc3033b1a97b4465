// Forge stand-in (it strips nothing by side).
package net.minecraftforge.fml.relauncher;

public @interface SideOnly {
    Side value();
}

// Minecraft 1.12 stand-in: the chat, which prints each line and keeps it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.TextComponentString;

public class GuiNewChat {
    public final List<String> lines = new ArrayList<String>();

    public void func_146227_a(TextComponentString text) {
        lines.add(text.func_150260_c());
        System.out.println("[CHAT] " + text.func_150260_c());
    }
}

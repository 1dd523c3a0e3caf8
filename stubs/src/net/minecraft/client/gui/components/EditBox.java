// Stand-in for Minecraft's EditBox (Minecraft is not served here): a text field's place and text.
package net.minecraft.client.gui.components;

public class EditBox {

    private int x;
    private String value = "";

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

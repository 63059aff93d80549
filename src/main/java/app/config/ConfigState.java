package app.config;

/**
 * Every int slot starts at -1 to mean unset, so a real value of -1 cannot be told apart from
 * unset.
 */
public final class ConfigState {
    public int slot01 = -1;
    public int slot02 = -1;
    public int slot03 = -1;
    public int slot04 = -1;
    public int slot05 = -1;
    public int slot06 = -1;
    public int slot07 = -1;
    public int slot08 = -1;
    public int slot09 = -1;
    public int slot10 = -1;
    public int slot11 = -1;
    public boolean flag = false;
    public int slot12 = -1;
    public int slot13 = -1;
    public int slot14 = -1;
    public int slot15 = -1;
    public int slot16 = -1;
    public int slot17 = -1;
    public int slot18 = -1;
    public int slot19 = -1;
    public int slot20 = -1;
    public int slot21 = -1;
}

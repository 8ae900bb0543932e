/*
 * Holds five public static int arrays of constants, grouped by name.
 */
package app.theme;

/**
 * Abstract with nothing to implement, so it serves only as a holder; textAttrs and boundsAttrs
 * share their first value.
 */
public abstract class ThemeAttrs {
    public static final int[] textAttrs = {16843173, 16843551, 16844359, 2130903086, 2130903785};
    public static final int[] tabAttrs = {2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633};
    public static final int[] dialogAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903625, 2130903634, 2130903635, 2130903636, 2130904537};
    public static final int[] viewAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] boundsAttrs = {16843173, 16844052};
}

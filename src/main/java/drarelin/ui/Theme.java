/*
 * Holds the interface's shared colours and fonts as constants and builds labels, a search field
 * with a placeholder and three button styles from them. The ghost and control buttons both start
 * from the accent button and override some of its settings, so a change to the accent button
 * reaches them unless they override it. applyGlobalTheme copies part of the palette into the Swing
 * defaults for components made later.
 */
package drarelin.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/** Palette claire et chaude, polices et composants communs de l'interface */
public final class Theme {

    // ── Couleurs ──────────────────────────────────────────────
    public static final Color BG_PANEL       = new Color(0xFF, 0xFF, 0xFF);
    /**
     * Each colour is given as red, green and blue components from 0 to 255, written in
     * hexadecimal.
     */
    public static final Color BG_DARK        = new Color(0xF6, 0xF1, 0xEA);
    public static final Color BG_CARD        = new Color(0xFC, 0xF9, 0xF5);
    public static final Color BG_HOVER       = new Color(0xEF, 0xE6, 0xDA);
    public static final Color BORDER_COLOR   = new Color(0xE5, 0xDB, 0xCE);
    public static final Color ACCENT         = new Color(0xEA, 0x58, 0x0C);
    public static final Color ACCENT2        = new Color(0xE1, 0x1D, 0x48);
    public static final Color ACCENT3        = new Color(0x0F, 0x76, 0x6E);
    public static final Color ACCENT_DARK    = new Color(0x9A, 0x34, 0x12);
    public static final Color TEXT_PRIMARY   = new Color(0x29, 0x25, 0x24);
    public static final Color TEXT_SECONDARY = new Color(0x57, 0x53, 0x4E);
    public static final Color TEXT_MUTED     = new Color(0xA8, 0xA2, 0x9E);
    public static final Color SLIDER_TRACK   = new Color(0xE7, 0xE5, 0xE4);
    public static final Color COLOR_LIVE     = new Color(0xDC, 0x26, 0x26);
    public static final Color COLOR_BUF      = new Color(0xD9, 0x77, 0x06);

    // ── Polices ───────────────────────────────────────────────
    public static final Font FONT_TITLE = new Font("SansSerif", Font.BOLD, 18);
    /**
     * Every font uses the logical SansSerif family, which Java maps to an installed font; the last
     * argument is the size in points.
     */
    public static final Font FONT_H2    = new Font("SansSerif", Font.BOLD, 15);
    public static final Font FONT_H3    = new Font("SansSerif", Font.BOLD, 13);
    public static final Font FONT_BODY  = new Font("SansSerif", Font.PLAIN, 13);
    public static final Font FONT_SMALL = new Font("SansSerif", Font.PLAIN, 11);

    /**
     * The class has only static members, so the private constructor prevents any instance.
     */
    private Theme() { }

    /**
     * Uses the same inset above and below, and another on the left and right; padding(4, 8) gives
     * 4 px top and bottom and 8 px left and right.
     */
    public static Border padding(int v, int h) {
        return new EmptyBorder(v, h, v, h);
    }

    public static Border padding(int top, int left, int bottom, int right) {
        return new EmptyBorder(top, left, bottom, right);
    }

    /**
     * Text, font and colour are set together so callers get a ready label in one call.
     */
    public static JLabel createLabel(String text, Font font, Color color) {
        JLabel lbl = new JLabel(text);
        lbl.setFont(font);
        lbl.setForeground(color);
        return lbl;
    }

    /**
     * The placeholder stands as the field's text, in the muted colour, until the field gains
     * focus, and comes back when it loses focus empty; callers treat it as no query.
     */
    public static JTextField createSearchField(final String placeholder) {
        // The field starts out holding the placeholder in the muted colour, so the hint shows
        // before the field ever gets focus.
        final JTextField f = new JTextField(placeholder);
        f.setFont(FONT_BODY);
        f.setForeground(TEXT_MUTED);
        f.setBackground(BG_CARD);
        // A 1 px line border on the outside with 4 px and 8 px of inner padding keeps the text off
        // the line.
        f.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(BORDER_COLOR), padding(4, 8)));
        f.addFocusListener(new FocusAdapter() {
            @Override public void focusGained(FocusEvent e) {
                // Text is cleared only when both the muted colour and the placeholder text are
                // present. Typed text equal to the placeholder is in the primary colour and is
                // kept. The colour test compares references, which works because only the
                // TEXT_MUTED constant is ever set as the muted colour.
                if (f.getForeground() == TEXT_MUTED && placeholder.equals(f.getText())) {
                    f.setText("");
                    f.setForeground(TEXT_PRIMARY);
                }
            }
            @Override public void focusLost(FocusEvent e) {
                // Only an empty field gets the placeholder back. The colour is set before the
                // text, so the hint never shows in the primary colour.
                if (f.getText().isEmpty()) {
                    f.setForeground(TEXT_MUTED);
                    f.setText(placeholder);
                }
            }
        });
        return f;
    }

    /**
     * Opaque with focus painting off, so the accent background fills the whole button and no focus
     * rectangle is drawn over the label.
     */
    public static JButton createAccentButton(String text) {
        JButton b = new JButton(text);
        b.setBackground(ACCENT);
        b.setForeground(Color.WHITE);
        b.setFont(FONT_H3);
        b.setBorder(padding(6, 12));
        b.setFocusPainted(false);
        b.setOpaque(true);
        b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        return b;
    }

    /** Same flat button as the accent one, on the card colour with a thin border. */
    public static JButton createGhostButton(String text) {
        // Keeps the accent button's hand cursor and lack of a focus rectangle. The 1 px line plus
        // 5 px of padding gives the same 6 px vertical inset as the accent button.
        JButton b = createAccentButton(text);
        b.setBackground(BG_CARD);
        b.setForeground(TEXT_PRIMARY);
        b.setFont(FONT_BODY);
        b.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(BORDER_COLOR), padding(5, 12)));
        return b;
    }

    /** Borderless control button of the player bar, its text in bold at fontSize. */
    public static JButton createCtrlButton(String text, int fontSize) {
        JButton b = createAccentButton(text);
        b.setForeground(TEXT_PRIMARY);
        b.setFont(new Font("SansSerif", Font.BOLD, fontSize));
        b.setBorder(padding(4, 8));
        // Turning off content filling and opacity hides the accent background inherited from
        // createAccentButton, so only the text shows on the player bar.
        b.setContentAreaFilled(false);
        b.setOpaque(false);
        return b;
    }

    /** Defaults taken by the dialogs and option panes built after this call. */
    public static void applyGlobalTheme() {
        // UIManager defaults apply only to components whose look is installed after they are set.
        // Components already built keep their colours and fonts, so this must run before the
        // windows are created.
        UIManager.put("Panel.background",             BG_PANEL);
        UIManager.put("OptionPane.background",        BG_PANEL);
        UIManager.put("OptionPane.messageForeground", TEXT_PRIMARY);
        UIManager.put("OptionPane.messageFont",       FONT_BODY);
        UIManager.put("OptionPane.buttonFont",        FONT_BODY);
        UIManager.put("Label.foreground",             TEXT_PRIMARY);
        UIManager.put("Button.font",                  FONT_BODY);
        UIManager.put("ToolTip.background",           BG_CARD);
        UIManager.put("ToolTip.foreground",           TEXT_PRIMARY);
    }
}

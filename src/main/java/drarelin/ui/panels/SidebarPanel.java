/*
 * Builds the left navigation column: a logo, a NAVIGATION heading, one button per section and a
 * footer pushed to the bottom. The parallel SECTIONS, LABELS and ICONS arrays are read by the same
 * index, so button i shows ICONS[i] plus LABELS[i] and reports SECTIONS[i]. A click highlights its
 * button through setActive, then passes the section key to the NavListener if one is set. The
 * first button starts highlighted without any navigate call.
 */
package drarelin.ui.panels;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import drarelin.ui.Theme;

/**
 * Panneau de navigation latéral.
 *
 * Sections : Mes stations | Favoris | Catalogue | Stats
 */
public class SidebarPanel extends JPanel {

    // ── Section navigation ────────────────────────────────────────────────

    private static final String[] SECTIONS = {"stations","favorites","catalog","stats"};
    /**
     * Must keep the same length as SECTIONS: the build loop runs over SECTIONS.length and indexes
     * this array and ICONS with the same counter, so a shorter array throws.
     */
    private static final String[] LABELS   = {" Mes stations"," Favoris"," Catalogue"," Stats"};
    private static final String[] ICONS    = {"●","♥","▦","#"};

    /**
     * The one highlighted button; the hover listeners compare against it so mouse-over never
     * recolors the active entry.
     */
    private JButton activeBtn;

    @FunctionalInterface
    public interface NavListener { void navigate(String section); }

    /**
     * Null until setNavListener is called; clicks before that only move the highlight.
     */
    private NavListener navListener;

    public void setNavListener(NavListener l) { this.navListener = l; }

    public SidebarPanel() {
        buildUI();
    }

    // ── Build ─────────────────────────────────────────────────────────────

    private void buildUI() {
        setBackground(Theme.BG_DARK);
        setPreferredSize(new Dimension(190, 0));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Theme.BORDER_COLOR));

        // Logo
        JPanel logo = new JPanel(new FlowLayout(FlowLayout.CENTER, 6, 0));
        logo.setBackground(Theme.BG_DARK);
        logo.setBorder(Theme.padding(18, 8, 14, 8));
        logo.setMaximumSize(new Dimension(190, 72));
        logo.add(Theme.createLabel("●", new java.awt.Font("SansSerif", java.awt.Font.BOLD, 26), Theme.ACCENT));
        logo.add(Theme.createLabel("RadioManager", Theme.FONT_H3, Theme.TEXT_PRIMARY));
        add(logo);

        JSeparator sep = new JSeparator();
        sep.setForeground(Theme.BORDER_COLOR);
        sep.setMaximumSize(new Dimension(190, 1));
        add(sep);

        add(Box.createVerticalStrut(8));

        // En-tete navigation
        JLabel lbl = Theme.createLabel("  NAVIGATION", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        lbl.setMaximumSize(new Dimension(190, 20));
        add(lbl);
        add(Box.createVerticalStrut(4));

        // Boutons de nav
        JButton[] btns = new JButton[SECTIONS.length];
        for (int i = 0; i < SECTIONS.length; i++) {
            final String section = SECTIONS[i];
            JButton btn = makeBtn(ICONS[i] + LABELS[i]);
            btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setActive(btn);
                    if (navListener != null) navListener.navigate(section);
                }
            });
            // Kept so the first button can be highlighted right after the loop; that setActive
            // call bypasses the click handler, so navigate is not fired, and no listener can be
            // set yet because this runs inside the constructor.
            btns[i] = btn;
            add(btn);
        }
        // Activer le premier
        setActive(btns[0]);

        // The glue takes the spare height, keeping the footer at the bottom of the column.
        add(Box.createVerticalGlue());

        // Pied de page
        JSeparator sep2 = new JSeparator();
        sep2.setForeground(Theme.BORDER_COLOR);
        sep2.setMaximumSize(new Dimension(190, 1));
        add(sep2);
        JLabel ver = Theme.createLabel("  v1.0  •  JRE 8+", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        ver.setMaximumSize(new Dimension(190, 28));
        ver.setBorder(Theme.padding(6, 8));
        add(ver);
    }

    // ── Bouton nav ────────────────────────────────────────────────────────

    private JButton makeBtn(String label) {
        final JButton btn = new JButton(label);
        btn.setMaximumSize(new Dimension(190, 44));
        btn.setPreferredSize(new Dimension(190, 44));
        btn.setAlignmentX(LEFT_ALIGNMENT);
        btn.setBackground(Theme.BG_DARK);
        btn.setForeground(Theme.TEXT_SECONDARY);
        btn.setFont(Theme.FONT_BODY);
        btn.setFocusPainted(false);
        btn.setHorizontalAlignment(JButton.LEFT);
        // A 3 px left border in the background color reserves the space that setActive paints in
        // the accent color, so the text does not shift between the normal and active states.
        btn.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 3, 0, 0, Theme.BG_DARK),
                Theme.padding(0, 13)));
        btn.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        // Opaque with a filled content area, so the background colors set here, on hover and in
        // setActive are actually painted.
        btn.setOpaque(true);
        btn.setContentAreaFilled(true);
        btn.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                if (btn != activeBtn) btn.setBackground(Theme.BG_HOVER);
            }
            public void mouseExited(MouseEvent e) {
                if (btn != activeBtn) btn.setBackground(Theme.BG_DARK);
            }
        });
        return btn;
    }

    private void setActive(JButton btn) {
        // Restores the previous button to the style makeBtn gives it; clicking the active button
        // again resets it and then re-applies the active style, so it ends highlighted.
        if (activeBtn != null) {
            activeBtn.setBackground(Theme.BG_DARK);
            activeBtn.setForeground(Theme.TEXT_SECONDARY);
            activeBtn.setFont(Theme.FONT_BODY);
            activeBtn.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 3, 0, 0, Theme.BG_DARK),
                    Theme.padding(0, 13)));
        }
        activeBtn = btn;
        btn.setBackground(new java.awt.Color(0xFE, 0xD7, 0xAA));
        btn.setForeground(Theme.ACCENT_DARK);
        btn.setFont(Theme.FONT_H3);
        btn.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 3, 0, 0, Theme.ACCENT),
                Theme.padding(0, 13)));
    }
}

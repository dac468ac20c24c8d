/*
 * Shows the favorite stations from RadioService in a single-selection table, with a header button
 * that plays the first row and a double-click that plays the clicked row. The panel owns the table
 * model, and refresh fills it: refresh runs once at the end of construction and can be called
 * again to re-query the service. The static buildTable method styles a table over any
 * StationTableModel: column widths come from the model, column 0 shows a centered colored heart,
 * and both cell renderers draw the same alternating row backgrounds.
 */
package drarelin.ui.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

import drarelin.audio.RadioPlayer;
import drarelin.service.RadioService;
import drarelin.ui.StationTableModel;
import drarelin.ui.Theme;

public class FavoritesPanel extends JPanel {

    private final RadioService       service;
    private final RadioPlayer        player;
    private final StationTableModel  model;

    public FavoritesPanel(RadioService service, RadioPlayer player) {
        this.service = service;
        this.player  = player;
        this.model   = new StationTableModel();
        buildUI();
    }

    private void buildUI() {
        setBackground(Theme.BG_PANEL);
        setLayout(new BorderLayout());

        // Header
        JPanel header = new JPanel(new BorderLayout());
        header.setBackground(Theme.BG_DARK);
        header.setBorder(Theme.padding(10, 16));
        header.add(Theme.createLabel("♥ Stations favorites",
                Theme.FONT_TITLE, Theme.ACCENT2), BorderLayout.WEST);
        JButton playBtn = Theme.createAccentButton("▶ Lire la 1ere");
        playBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reads the model at click time, so it plays whatever refresh last loaded; with no
                // favorites the click does nothing.
                if (!model.getStations().isEmpty()) player.play(model.getStations().get(0));
            }
        });
        header.add(playBtn, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);

        // Double-clic = lire
        final JTable table = buildTable(model);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // No row sorter is installed on this table, so the selected view row is also
                    // the model row passed to getAt.
                    int r = table.getSelectedRow();
                    if (r >= 0) player.play(model.getAt(r));
                }
            }
        });
        JScrollPane scroll = new JScrollPane(table);
        scroll.setBorder(null);
        scroll.getViewport().setBackground(Theme.BG_PANEL);
        add(scroll, BorderLayout.CENTER);

        // Fills the model during construction; later changes to the favorites only show once
        // refresh is called again.
        refresh();
    }

    public void refresh() {
        model.setStations(service.getFavorites());
    }

    // ── Table shared builder ──────────────────────────────────────────────

    public static JTable buildTable(StationTableModel model) {
        JTable t = new JTable(model);
        t.setBackground(Theme.BG_PANEL);
        t.setForeground(Theme.TEXT_PRIMARY);
        t.setFont(Theme.FONT_BODY);
        t.setRowHeight(30);
        t.setShowGrid(false);
        t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        t.setSelectionBackground(new java.awt.Color(0xFE, 0xD7, 0xAA));
        t.setSelectionForeground(Theme.TEXT_PRIMARY);
        t.setFillsViewportHeight(true);
        t.getTableHeader().setBackground(Theme.BG_CARD);
        t.getTableHeader().setForeground(Theme.TEXT_SECONDARY);
        t.getTableHeader().setFont(Theme.FONT_SMALL);

        // Largeurs colonnes
        int[] w = model.getWidths();
        // Applies only as many widths as both the array and the table allow: with 5 widths and 4
        // columns the fifth is ignored, and with 3 widths the fourth column keeps its default.
        for (int i = 0; i < w.length && i < t.getColumnCount(); i++) {
            t.getColumnModel().getColumn(i).setPreferredWidth(w[i]);
        }
        // Assumes the model has at least one column, since getColumn(0) throws on an empty column
        // model.
        t.getColumnModel().getColumn(0).setMaxWidth(34);

        // Colonne favori
        t.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable tbl,Object v,boolean sel,boolean foc,int r,int c){
                JLabel lbl=(JLabel)super.getTableCellRendererComponent(tbl,v,sel,foc,r,c);
                // Only a cell whose value equals the heart string gets the accent color; any other
                // value, including null, is drawn muted.
                lbl.setForeground("♥".equals(v)?Theme.ACCENT2:Theme.TEXT_MUTED);
                lbl.setHorizontalAlignment(JLabel.CENTER);
                // Repeats the default renderer's background rule so column 0 matches the row
                // stripes: selected rows take the selection color, even view rows the panel color
                // and odd rows the second color.
                lbl.setBackground(sel?new java.awt.Color(0xFE,0xD7,0xAA):(r%2==0?Theme.BG_PANEL:new java.awt.Color(0xFF,0xF8,0xF0)));
                lbl.setOpaque(true);
                return lbl;
            }
        });

        // Renderer lignes alternées
        t.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable tbl,Object v,boolean sel,boolean foc,int r,int c){
                // The renderer instance is reused for every cell, so font, colors, border and
                // opacity are set again on each call instead of carrying over from the previous
                // cell.
                super.getTableCellRendererComponent(tbl,v,sel,foc,r,c);
                setFont(Theme.FONT_BODY);
                setBackground(sel?new java.awt.Color(0xFE,0xD7,0xAA):(r%2==0?Theme.BG_PANEL:new java.awt.Color(0xFF,0xF8,0xF0)));
                setForeground(Theme.TEXT_PRIMARY);
                setBorder(Theme.padding(0,6));
                setOpaque(true);
                return this;
            }
        });
        return t;
    }
}

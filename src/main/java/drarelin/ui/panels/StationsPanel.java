/*
 * Shows radio stations from a RadioService in a filterable table and lets the user play, add,
 * edit, favorite or delete them. Every change to the data goes through the service and is followed
 * by refresh(). That call reloads the category and country choices, reruns applyFilters() to
 * refill the table model, and updates the action buttons to match the selection. The bottom
 * buttons, the context menu and mouse clicks all find their target through the selected table row,
 * so a row must be selected before those actions run.
 */
package drarelin.ui.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;

import drarelin.audio.RadioPlayer;
import drarelin.model.RadioStation;
import drarelin.service.RadioService;
import drarelin.ui.StationTableModel;
import drarelin.ui.Theme;
import drarelin.ui.dialogs.StationDialog;

public class StationsPanel extends JPanel {

    private final RadioService   service;
    private final RadioPlayer    player;
    private final Frame          parent;
    private final PlayerBarPanel playerBar;

    private StationTableModel tableModel;
    private JTable            table;
    private JTextField        searchField;
    private JComboBox<String> catFilter, countryFilter;
    private JLabel            countLabel;
    private JButton           playBtn, editBtn, favoriteBtn, deleteBtn;

    /**
     * Set while rebuildCombos refills the combo boxes, so the listener installed by buildCombo
     * skips applyFilters during the intermediate selections that refilling fires.
     */
    private boolean updatingFilters = false;

    public StationsPanel(RadioService service, RadioPlayer player,
                         Frame parent, PlayerBarPanel playerBar) {
        this.service    = service;
        this.player     = player;
        this.parent     = parent;
        this.playerBar  = playerBar;
        // The widgets must exist before refresh(), which reads searchField, both combos,
        // tableModel and countLabel; buildUI leaves the table empty until refresh() fills it.
        buildUI();
        refresh();
    }

    // ────────────────────────────────────────────────────────────
    private void buildUI() {
        setBackground(Theme.BG_PANEL);
        setLayout(new BorderLayout());

        // ── Header ────────────────────────────────────────────
        JPanel header = new JPanel(new BorderLayout(8, 0));
        header.setBackground(Theme.BG_DARK);
        header.setBorder(Theme.padding(10, 16));

        JLabel title = Theme.createLabel("● Mes stations", Theme.FONT_TITLE, Theme.TEXT_PRIMARY);
        header.add(title, BorderLayout.WEST);

        JPanel hRight = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        hRight.setOpaque(false);

        searchField = Theme.createSearchField("Rechercher...");
        searchField.setPreferredSize(new Dimension(180, 30));
        // Each inserted or removed character refilters the whole station list at once.
        searchField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e)  { applyFilters(); }
            public void removeUpdate(DocumentEvent e)  { applyFilters(); }
            public void changedUpdate(DocumentEvent e) { applyFilters(); }
        });

        catFilter     = buildCombo();
        countryFilter = buildCombo();
        // Runs before tableModel is created below; with the flag raised and the listeners
        // detached, filling the combos here cannot reach applyFilters, which would use the still
        // unset tableModel.
        rebuildCombos();

        JButton addBtn = Theme.createAccentButton("+ Ajouter");
        addBtn.addActionListener(e -> addStation());

        hRight.add(searchField);
        hRight.add(Theme.createLabel("Cat :", Theme.FONT_SMALL, Theme.TEXT_MUTED));
        hRight.add(catFilter);
        hRight.add(Theme.createLabel("Pays :", Theme.FONT_SMALL, Theme.TEXT_MUTED));
        hRight.add(countryFilter);
        hRight.add(addBtn);
        header.add(hRight, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);

        // ── Table ─────────────────────────────────────────────
        tableModel = new StationTableModel();
        table = new JTable(tableModel);
        table.setBackground(Theme.BG_PANEL);
        table.setForeground(Theme.TEXT_PRIMARY);
        table.setFont(Theme.FONT_BODY);
        table.setRowHeight(32);
        table.setShowGrid(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setSelectionBackground(new Color(0xFE, 0xD7, 0xAA)); // accent clair
        table.setSelectionForeground(Theme.TEXT_PRIMARY);
        table.setFillsViewportHeight(true);

        // En-tête de table
        table.getTableHeader().setBackground(Theme.BG_CARD);
        table.getTableHeader().setForeground(Theme.TEXT_SECONDARY);
        table.getTableHeader().setFont(Theme.FONT_SMALL);
        table.getTableHeader().setBorder(BorderFactory.createMatteBorder(
                0, 0, 1, 0, Theme.BORDER_COLOR));

        // Largeurs colonnes
        int[] widths = tableModel.getWidths();
        // Bounded by both the array length and the column count, so a widths array of a different
        // size never throws; columns without an entry keep their default width.
        for (int i = 0; i < widths.length && i < table.getColumnCount(); i++)
            table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);

        // Colonne cœur : centrée
        table.getColumnModel().getColumn(0).setMaxWidth(34);
        // Column 0 holds the favorite marker: a value equal to "♥" is drawn in ACCENT2, any other
        // value in the muted color. It repeats the selection color and the even/odd striping of
        // the generic renderer so the narrow column matches the rest of its row.
        table.getColumnModel().getColumn(0).setCellRenderer(
            new DefaultTableCellRenderer() {
                @Override public Component getTableCellRendererComponent(
                        JTable t, Object v, boolean sel, boolean foc, int r, int c) {
                    JLabel lbl = (JLabel) super.getTableCellRendererComponent(t, v, sel, foc, r, c);
                    lbl.setForeground("♥".equals(v) ? Theme.ACCENT2 : Theme.TEXT_MUTED);
                    lbl.setHorizontalAlignment(SwingConstants.CENTER);
                    lbl.setBackground(sel ? new Color(0xFE,0xD7,0xAA) : r%2==0 ? Theme.BG_PANEL : new Color(0xFF,0xF8,0xF0));
                    lbl.setOpaque(true);
                    return lbl;
                }
            }
        );
        // Renderer générique
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            // Applies to every column without its own renderer. Even rows get BG_PANEL, odd rows a
            // light tint, and the selected row the same color as the table's selection background.
            // The padding is set again on each call because super replaces the border every time.
            @Override public Component getTableCellRendererComponent(
                    JTable t, Object v, boolean sel, boolean foc, int r, int c) {
                super.getTableCellRendererComponent(t, v, sel, foc, r, c);
                setFont(Theme.FONT_BODY);
                setBackground(sel ? new Color(0xFE,0xD7,0xAA) : r%2==0 ? Theme.BG_PANEL : new Color(0xFF,0xF8,0xF0));
                setForeground(Theme.TEXT_PRIMARY);
                setBorder(Theme.padding(0, 6));
                setOpaque(true);
                return this;
            }
        });

        // Double-clic = play / clic simple sur cœur = favori
        table.addMouseListener(new MouseAdapter() {
            // A double click plays the row's station, and a single click on column 0 toggles its
            // favorite flag and refreshes. A double click on column 0 first arrives with a count
            // of 1, so it toggles the favorite and then plays. Clicks below the last row give
            // rowAtPoint -1 and are ignored.
            @Override public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                if (row < 0) return;
                RadioStation s = tableModel.getAt(row);
                if (s == null) return;
                if (e.getClickCount() == 2)    playStation(s);
                else if (col == 0)             { service.toggleFavorite(s); refresh(); }
            }
            // Pressing or releasing any button selects the row under the cursor. That way the
            // context menu actions, which read the selected row, act on the right-clicked station:
            // where the press is the popup trigger (X11, macOS), only the release reaches here.
            // The player bar is updated without starting playback.
            @Override public void mousePressed(MouseEvent e) {
                int r = table.rowAtPoint(e.getPoint());
                if (r >= 0) {
                    table.setRowSelectionInterval(r, r);
                    RadioStation s = tableModel.getAt(r);
                    playerBar.setCurrentStation(s);
                }
            }
            @Override public void mouseReleased(MouseEvent e) { mousePressed(e); }
        });

        // The popup's actions read table.getSelectedRow(), so they depend on the press/release
        // handler above having selected the row under the cursor.
        table.setComponentPopupMenu(buildContextMenu());
        // Keeps the four bottom buttons enabled only while a station is selected.
        table.getSelectionModel().addListSelectionListener(e -> updateActionButtons());

        JScrollPane scroll = new JScrollPane(table);
        scroll.setBorder(null);
        scroll.getViewport().setBackground(Theme.BG_PANEL);
        add(scroll, BorderLayout.CENTER);

        // ── Barre bas ─────────────────────────────────────────
        JPanel bar = new JPanel(new BorderLayout(8, 0));
        bar.setBackground(Theme.BG_DARK);
        bar.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 0, 0, 0, Theme.BORDER_COLOR),
                Theme.padding(6, 10)));

        JPanel info = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 4));
        info.setOpaque(false);
        countLabel = Theme.createLabel("", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        info.add(countLabel);
        JLabel hint = Theme.createLabel("Selectionnez une station pour afficher les actions", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        info.add(hint);
        bar.add(info, BorderLayout.WEST);

        JPanel actions = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        actions.setOpaque(false);

        playBtn     = Theme.createAccentButton("▶ Ecouter");
        editBtn     = Theme.createGhostButton("✎ Modifier");
        favoriteBtn = Theme.createGhostButton("♥ Favori");
        deleteBtn   = Theme.createGhostButton("✕ Supprimer");
        deleteBtn.setForeground(Theme.ACCENT2);

        playBtn.addActionListener(e -> {
            RadioStation s = getSelectedStation();
            if (s != null) playStation(s);
        });
        editBtn.addActionListener(e -> editSelected());
        favoriteBtn.addActionListener(e -> {
            RadioStation s = getSelectedStation();
            if (s != null) {
                service.toggleFavorite(s);
                refresh();
            }
        });
        deleteBtn.addActionListener(e -> deleteSelected());

        actions.add(playBtn);
        actions.add(editBtn);
        actions.add(favoriteBtn);
        actions.add(deleteBtn);
        bar.add(actions, BorderLayout.EAST);
        // The buttons start disabled because no row is selected yet.
        updateActionButtons();

        add(bar, BorderLayout.SOUTH);
    }

    // ── Filtres ───────────────────────────────────────────────
    private JComboBox<String> buildCombo() {
        JComboBox<String> cb = new JComboBox<>();
        cb.setFont(Theme.FONT_SMALL);
        cb.setBackground(Theme.BG_CARD);
        cb.setForeground(Theme.TEXT_PRIMARY);
        cb.setPreferredSize(new Dimension(120, 30));
        // Changing either combo refilters at once, unless rebuildCombos is refilling it.
        cb.addActionListener(e -> { if (!updatingFilters) applyFilters(); });
        return cb;
    }

    /**
     * Refills both combos from the service while keeping the user's choice. The action listeners
     * are detached first and re-added at the end, so the selection changes fired by
     * removeAllItems, addItem and setSelectedItem reach no listener. If the previous choice, say
     * "Jazz", is no longer returned by the service, setSelectedItem on this non-editable combo
     * does nothing. The combo then stays on its first entry, "Toutes" or "Tous", which
     * applyFilters treats as no filter.
     */
    private void rebuildCombos() {
        updatingFilters = true;

        // Catégorie
        ActionListener[] catListeners = catFilter.getActionListeners();
        for (ActionListener l : catListeners) catFilter.removeActionListener(l);
        // Read before removeAllItems, which would discard the current selection.
        String selCat = (String) catFilter.getSelectedItem();
        catFilter.removeAllItems();
        catFilter.addItem("Toutes");
        for (String c : service.getAllCategories()) catFilter.addItem(c);
        if (selCat != null) catFilter.setSelectedItem(selCat);
        for (ActionListener l : catListeners) catFilter.addActionListener(l);

        // Pays
        ActionListener[] coListeners = countryFilter.getActionListeners();
        for (ActionListener l : coListeners) countryFilter.removeActionListener(l);
        String selCo = (String) countryFilter.getSelectedItem();
        countryFilter.removeAllItems();
        countryFilter.addItem("Tous");
        for (String c : service.getAllCountries()) countryFilter.addItem(c);
        if (selCo != null) countryFilter.setSelectedItem(selCo);
        for (ActionListener l : coListeners) countryFilter.addActionListener(l);

        updatingFilters = false;
    }

    /**
     * Rebuilds the table contents from the full service list on each call. A station is kept only
     * if it passes all three tests. Category and country must equal the chosen values, ignoring
     * case, unless "Toutes"/"Tous" or null is selected. A non-empty query must also appear,
     * ignoring case, in the name, city or description. For example, with "Rock", "Tous" and query
     * "fm", a Rock station named "Radio FM" is shown.
     */
    private void applyFilters() {
        String q   = searchField.getText().trim();
        // When the trimmed field text equals its placeholder, the query counts as empty and
        // filters nothing out.
        if ("Rechercher...".equals(q)) q = "";
        String cat = (String) catFilter.getSelectedItem();
        String co  = (String) countryFilter.getSelectedItem();

        List<RadioStation> all = service.getAllStations();
        List<RadioStation> res = new ArrayList<>();
        for (RadioStation s : all) {
            if (!"Toutes".equals(cat) && cat!=null && !cat.equalsIgnoreCase(s.getCategory()))
                continue;
            if (!"Tous".equals(co) && co!=null && !co.equalsIgnoreCase(s.getCountry()))
                continue;
            if (!q.isEmpty()) {
                String ql = q.toLowerCase();
                boolean m = (s.getName()!=null        && s.getName().toLowerCase().contains(ql))
                         || (s.getCity()!=null         && s.getCity().toLowerCase().contains(ql))
                         || (s.getDescription()!=null  && s.getDescription().toLowerCase().contains(ql));
                if (!m) continue;
            }
            res.add(s);
        }
        tableModel.setStations(res);
        // Shows matching stations against the total, e.g. "4 / 15 stations" when four of fifteen
        // pass the filters.
        countLabel.setText(res.size() + " / " + all.size() + " stations");
    }

    /**
     * Reloads the panel after any data change. The order matters: filtering must see the rebuilt
     * combo selections, and the buttons must see the refilled table.
     */
    public void refresh() {
        rebuildCombos();
        applyFilters();
        updateActionButtons();
    }

    /**
     * The null check covers calls made before buildUI assigns the table; callers treat a null
     * result as no selection.
     */
    private RadioStation getSelectedStation() {
        return table == null ? null : tableModel.getAt(table.getSelectedRow());
    }

    /**
     * The null checks let this run before all four buttons have been created.
     */
    private void updateActionButtons() {
        boolean selected = getSelectedStation() != null;
        if (playBtn != null)     playBtn.setEnabled(selected);
        if (editBtn != null)     editBtn.setEnabled(selected);
        if (favoriteBtn != null) favoriteBtn.setEnabled(selected);
        if (deleteBtn != null)   deleteBtn.setEnabled(selected);
    }

    // ── Menu contextuel ───────────────────────────────────────
    private JPopupMenu buildContextMenu() {
        // The items repeat the bottom bar's actions and, like them, act on the selected row.
        JPopupMenu menu = new JPopupMenu();
        menu.setBackground(Theme.BG_CARD);
        JMenuItem play = mi("▶  Ecouter"),
                  edit = mi("✎  Modifier"),
                  fav  = mi("♥  Favori"),
                  del  = mi("✕  Supprimer");
        menu.add(play); menu.add(edit); menu.add(fav); menu.addSeparator(); menu.add(del);

        play.addActionListener(e -> {
            RadioStation s = tableModel.getAt(table.getSelectedRow());
            if (s != null) playStation(s);
        });
        edit.addActionListener(e -> editSelected());
        fav.addActionListener(e -> {
            RadioStation s = tableModel.getAt(table.getSelectedRow());
            if (s != null) { service.toggleFavorite(s); refresh(); }
        });
        del.addActionListener(e -> deleteSelected());
        return menu;
    }

    /**
     * Gives menu items the card background, the primary text color and the body font.
     */
    private JMenuItem mi(String text) {
        JMenuItem mi = new JMenuItem(text);
        mi.setBackground(Theme.BG_CARD);
        mi.setForeground(Theme.TEXT_PRIMARY);
        mi.setFont(Theme.FONT_BODY);
        return mi;
    }

    // ── Actions métier ────────────────────────────────────────
    private void playStation(RadioStation s) {
        // Playback is left to the player; this path does not touch the player bar.
        player.play(s);
    }

    /**
     * Opens the dialog on a blank station and saves only if the dialog was confirmed. refresh()
     * then shows the new station and adds any new category or country to the combos.
     */
    private void addStation() {
        RadioStation s = new RadioStation();
        StationDialog dlg = new StationDialog(parent, s);
        dlg.setVisible(true);
        if (dlg.isConfirmed()) { service.save(dlg.getStation()); refresh(); }
    }

    /**
     * Uses the same dialog as addStation, but on the selected station; only a confirmed dialog
     * leads to a save and a refresh.
     */
    private void editSelected() {
        RadioStation s = tableModel.getAt(table.getSelectedRow());
        if (s == null) return;
        StationDialog dlg = new StationDialog(parent, s);
        dlg.setVisible(true);
        if (dlg.isConfirmed()) { service.save(dlg.getStation()); refresh(); }
    }

    /**
     * Deletes by id only after a Yes answer; No or closing the confirmation leaves the service
     * untouched.
     */
    private void deleteSelected() {
        RadioStation s = tableModel.getAt(table.getSelectedRow());
        if (s == null) return;
        int ok = JOptionPane.showConfirmDialog(parent,
                "Supprimer la station \"" + s.getName() + "\" ?",
                "Confirmation", JOptionPane.YES_NO_OPTION);
        if (ok == JOptionPane.YES_OPTION) { service.delete(s.getId()); refresh(); }
    }
}

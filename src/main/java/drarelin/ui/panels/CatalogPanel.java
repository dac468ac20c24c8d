/*
 * Shows the radio station catalog in a sortable table, with filter controls above it and a detail
 * pane beside it. Each filter widget calls applyFilters, which turns the widget values into search
 * criteria, runs RadioCatalog.search and puts the results into the table model. Selecting a row
 * calls showDetail, which stores the entry in selectedEntry. The listen, save and copy actions all
 * read that field, so they act only after a row is selected. The updatingFilters flag stops the
 * filter listeners while resetFilters changes several widgets at once.
 */
package drarelin.ui.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableRowSorter;

import drarelin.audio.RadioPlayer;
import drarelin.catalog.RadioCatalog;
import drarelin.model.RadioStation;
import drarelin.service.RadioService;
import drarelin.ui.Theme;

/**
 * Catalogue mondial de stations radio — recherche, filtre, ecoute, import.
 */
public class CatalogPanel extends JPanel {

    /**
     * Used only by doImport to save stations.
     */
    private final RadioService service;
    /**
     * Used only by doListen.
     */
    private final RadioPlayer  player;

    // Table principale
    private CatalogTableModel  tableModel;
    private JTable             table;
    /**
     * Sorts the view rows without changing the model order, so a view row index must be converted
     * before looking up an entry.
     */
    private TableRowSorter<CatalogTableModel> sorter;

    // Panneau detail
    private JLabel      detailName, detailCountry, detailCat, detailLang;
    private JLabel      detailCity, detailBitrate, detailCodec, detailUrl;
    private JTextArea   detailDesc;
    private JButton     listenBtn, importBtn;

    // Filtres
    private JTextField           searchField;
    private JComboBox<String>    countryFilter, catFilter, langFilter, formatFilter;
    private JLabel               countLabel;
    private JButton              resetBtn;

    // Station selectionnee
    private RadioCatalog.Entry   selectedEntry;
    /**
     * While true, the text-field and combo listeners skip applyFilters. Only resetFilters sets it,
     * so its five widget resets lead to one refilter at the end.
     */
    private boolean              updatingFilters = false;

    // ── Constructeur ─────────────────────────────────────────────
    public CatalogPanel(RadioService service, RadioPlayer player) {
        this.service = service;
        this.player  = player;
        // buildUI must run first because applyFilters reads the search field, the combos, the
        // table model and countLabel. This first call fills the table from the widgets' starting
        // values.
        buildUI();
        applyFilters(); // chargement initial
    }

    // ════════════════════════════════════════════════════════════
    //  Construction UI
    // ════════════════════════════════════════════════════════════
    private void buildUI() {
        // Assigns every widget field that the other methods read. The header with the title and
        // filters goes NORTH, the table/detail split goes in the CENTER and the hint footer goes
        // SOUTH.
        setBackground(Theme.BG_PANEL);
        setLayout(new BorderLayout());

        // ── Header + toolbar ────────────────────────────────────
        JPanel header = new JPanel(new BorderLayout(0, 6));
        header.setBackground(Theme.BG_DARK);
        header.setBorder(Theme.padding(10, 16));

        // Titre
        JPanel titleRow = new JPanel(new BorderLayout(12, 0));
        titleRow.setOpaque(false);
        // The total in the title is read once, at construction. The live count goes in countLabel.
        titleRow.add(Theme.createLabel("▦ Catalogue mondial — " +
                RadioCatalog.totalCount() + " stations", Theme.FONT_H2, Theme.ACCENT), BorderLayout.WEST);

        // Starts empty. applyFilters fills it with the "shown / total" text.
        countLabel = Theme.createLabel("", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        titleRow.add(countLabel, BorderLayout.EAST);

        header.add(titleRow, BorderLayout.NORTH);

        // Barre de filtres
        JPanel filters = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
        filters.setOpaque(false);

        // applyFilters treats the exact trimmed text "Rechercher..." as an empty query, so this
        // hint does not filter if Theme puts it in the field's text.
        searchField = Theme.createSearchField("Rechercher...");
        searchField.setPreferredSize(new Dimension(180, 30));
        // All three document events refilter at once, so each typed or deleted character runs a
        // catalog search.
        searchField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate (DocumentEvent e) { if (!updatingFilters) applyFilters(); }
            public void removeUpdate (DocumentEvent e) { if (!updatingFilters) applyFilters(); }
            public void changedUpdate(DocumentEvent e) { if (!updatingFilters) applyFilters(); }
        });

        // Lists country names. applyFilters converts the chosen name to a code with
        // findCountryCode before searching.
        countryFilter = buildCombo(RadioCatalog.getCountryNames());
        catFilter     = buildCombo(RadioCatalog.getCategories());
        langFilter    = buildCombo(RadioCatalog.getLanguages());
        // "Tous" becomes an empty criterion. MP3 and AAC are passed to the search unchanged.
        formatFilter  = buildCombo(Arrays.asList("Tous", "MP3", "AAC"));
        formatFilter.setPreferredSize(new Dimension(75, 30));

        resetBtn = Theme.createGhostButton("Reinitialiser");
        resetBtn.setFont(Theme.FONT_SMALL);
        resetBtn.addActionListener(e -> resetFilters());

        filters.add(Theme.createLabel("Recherche :", Theme.FONT_SMALL, Theme.TEXT_SECONDARY));
        filters.add(searchField);
        filters.add(Theme.createLabel("Pays :", Theme.FONT_SMALL, Theme.TEXT_SECONDARY));
        filters.add(countryFilter);
        filters.add(Theme.createLabel("Categorie :", Theme.FONT_SMALL, Theme.TEXT_SECONDARY));
        filters.add(catFilter);
        filters.add(Theme.createLabel("Langue :", Theme.FONT_SMALL, Theme.TEXT_SECONDARY));
        filters.add(langFilter);
        filters.add(Theme.createLabel("Format :", Theme.FONT_SMALL, Theme.TEXT_SECONDARY));
        filters.add(formatFilter);
        filters.add(resetBtn);

        header.add(filters, BorderLayout.SOUTH);
        add(header, BorderLayout.NORTH);

        // ── Table ────────────────────────────────────────────────
        tableModel = new CatalogTableModel();
        table = new JTable(tableModel);
        table.setBackground(Theme.BG_PANEL);
        table.setForeground(Theme.TEXT_PRIMARY);
        table.setFont(Theme.FONT_BODY);
        table.setRowHeight(28);
        table.setShowGrid(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The same light orange is also hard-coded in both cell renderers, so all three places
        // must change together.
        table.setSelectionBackground(new Color(254, 215, 170));
        table.setSelectionForeground(Theme.TEXT_PRIMARY);
        table.setFillsViewportHeight(true);

        JTableHeader th = table.getTableHeader();
        th.setBackground(Theme.BG_CARD);
        th.setForeground(Theme.TEXT_SECONDARY);
        th.setFont(Theme.FONT_SMALL);
        th.setReorderingAllowed(false);

        // Largeurs colonnes
        int[] w = {170, 100, 110, 80, 60, 44, 46, 200};
        // The eight widths follow the column order of CatalogTableModel.COLS. The second bound
        // stops an out-of-range getColumn call if there are fewer columns.
        for (int i = 0; i < w.length && i < table.getColumnCount(); i++)
            table.getColumnModel().getColumn(i).setPreferredWidth(w[i]);

        // Sorter
        sorter = new TableRowSorter<>(tableModel);
        // The sorter uses getColumnClass, so the kbps column sorts as numbers, not text.
        table.setRowSorter(sorter);

        // Renderer par defaut
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            // String columns fall back to this Object renderer. The stripe test uses r, the view
            // row index, so stripes follow the sorted display order, not the model order.
            @Override public Component getTableCellRendererComponent(
                    JTable t, Object v, boolean sel, boolean foc, int r, int c) {
                // The super call sets the cell text and the default selection colours. The lines
                // after it replace those colours with the theme's.
                super.getTableCellRendererComponent(t, v, sel, foc, r, c);
                setFont(Theme.FONT_BODY);
                setBackground(sel ? new Color(254, 215, 170)
                    : r % 2 == 0 ? Theme.BG_PANEL : new Color(255, 248, 240));
                setForeground(Theme.TEXT_PRIMARY);
                setBorder(Theme.padding(0, 6));
                setOpaque(true);
                return this;
            }
        });

        // Renderer colonne codec (badge)
        table.getColumnModel().getColumn(6).setCellRenderer(new DefaultTableCellRenderer() {
            @Override public Component getTableCellRendererComponent(
                    JTable t, Object v, boolean sel, boolean foc, int r, int c) {
                JLabel lbl = (JLabel) super.getTableCellRendererComponent(t, v, sel, foc, r, c);
                lbl.setFont(new Font("SansSerif", Font.BOLD, 10));
                lbl.setHorizontalAlignment(SwingConstants.CENTER);
                // A null value becomes an empty string. The model already turns a missing codec
                // into "?", and both cases get the muted colour.
                String codec = v != null ? v.toString() : "";
                // MP3 is shown green and AAC blue. Any other text is shown muted.
                if ("MP3".equals(codec)) lbl.setForeground(new Color(22, 163, 74));
                else if ("AAC".equals(codec)) lbl.setForeground(new Color(37, 99, 235));
                else lbl.setForeground(Theme.TEXT_MUTED);
                lbl.setBackground(sel ? new Color(254, 215, 170)
                    : r % 2 == 0 ? Theme.BG_PANEL : new Color(255, 248, 240));
                lbl.setOpaque(true);
                lbl.setBorder(Theme.padding(0, 4));
                return lbl;
            }
        });

        // Ignoring adjusting events updates the detail once per selection change, not during a
        // drag. After each refilter, the model's full data change clears the JTable selection, and
        // this listener then resets the detail pane through showDetail.
        table.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) showDetail();
        });

        // Double-clic -> ecouter
        table.addMouseListener(new MouseAdapter() {
            @Override public void mouseClicked(MouseEvent e) {
                // The first click of the pair has already selected the row in mousePressed, so
                // doListen plays the row that was double-clicked.
                if (e.getClickCount() == 2) doListen();
            }
            @Override public void mousePressed(MouseEvent e) {
                int r = table.rowAtPoint(e.getPoint());
                // Any button, pressed or released, selects the row under the pointer, so the
                // context menu acts on the row that was right-clicked (where the press is the popup
                // trigger, only the release reaches here). rowAtPoint gives -1 below the last row,
                // and the selection is then left unchanged.
                if (r >= 0) table.setRowSelectionInterval(r, r);
            }
            @Override public void mouseReleased(MouseEvent e) { mousePressed(e); }
        });

        // Swing shows this menu on the platform's popup trigger. Its actions use selectedEntry,
        // which the mouse listener has already moved to the clicked row.
        table.setComponentPopupMenu(buildContextMenu());

        JScrollPane scroll = new JScrollPane(table);
        scroll.setBorder(null);
        scroll.getViewport().setBackground(Theme.BG_PANEL);

        // Panneau detail a droite
        JPanel detail = buildDetailPanel();
        // The width of 0 lets the split pane decide the height. The divider starts at 770, and a
        // resize weight of 0.75 gives the table three quarters of any extra width.
        detail.setPreferredSize(new Dimension(260, 0));

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scroll, detail);
        split.setDividerLocation(770);
        split.setDividerSize(1);
        split.setBorder(null);
        split.setResizeWeight(0.75);
        add(split, BorderLayout.CENTER);

        // ── Footer info ──────────────────────────────────────────
        JPanel footer = new JPanel(new FlowLayout(FlowLayout.LEFT));
        footer.setBackground(Theme.BG_DARK);
        footer.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Theme.BORDER_COLOR));
        footer.add(Theme.createLabel(
            "Double-clic = ecouter  |  Clic droit = options", Theme.FONT_SMALL, Theme.TEXT_MUTED));
        add(footer, BorderLayout.SOUTH);
    }

    /**
     * Items are added in list order, so index 0, which resetFilters restores, is the first item of
     * the list.
     */
    private JComboBox<String> buildCombo(List<String> items) {
        JComboBox<String> cb = new JComboBox<>();
        for (String item : items) cb.addItem(item);
        cb.setBackground(Theme.BG_CARD);
        cb.setForeground(Theme.TEXT_PRIMARY);
        cb.setFont(Theme.FONT_SMALL);
        cb.setPreferredSize(new Dimension(115, 30));
        // The listener is attached after the items are added. Adding the first item to an empty
        // combo selects it and fires an action event, which would otherwise call applyFilters
        // before formatFilter and tableModel exist.
        cb.addActionListener(e -> { if (!updatingFilters) applyFilters(); });
        return cb;
    }

    // ── Panneau detail ───────────────────────────────────────────
    private JPanel buildDetailPanel() {
        // Stacks a header, a two-column label/value form, the two action buttons and a glue at the
        // bottom.
        JPanel p = new JPanel();
        p.setBackground(Theme.BG_CARD);
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Theme.BORDER_COLOR));

        JLabel hdr = Theme.createLabel("  Detail", Theme.FONT_H3, Theme.TEXT_SECONDARY);
        // The height limit of 38 stops BoxLayout from stretching the header to fill the panel.
        hdr.setMaximumSize(new Dimension(Integer.MAX_VALUE, 38));
        hdr.setOpaque(true); hdr.setBackground(Theme.BG_DARK);
        hdr.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(0, 0, 1, 0, Theme.BORDER_COLOR),
            new EmptyBorder(10, 12, 10, 12)));
        p.add(hdr);

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBackground(Theme.BG_CARD);
        fields.setAlignmentX(LEFT_ALIGNMENT);
        fields.setBorder(new EmptyBorder(10, 12, 6, 12));

        // lc styles the label column (gridx 0) and vc the value column (gridx 1, which stretches
        // with weightx 1). Both objects are reused for every row, and only gridy and the anchor
        // change.
        GridBagConstraints lc = new GridBagConstraints();
        lc.anchor = GridBagConstraints.NORTHWEST;
        lc.insets = new Insets(3, 0, 3, 8);
        lc.gridx = 0;

        GridBagConstraints vc = new GridBagConstraints();
        vc.fill = GridBagConstraints.HORIZONTAL;
        vc.weightx = 1.0;
        vc.insets = new Insets(3, 0, 3, 0);
        vc.gridx = 1;

        detailName    = Theme.createLabel("—", Theme.FONT_H3, Theme.TEXT_PRIMARY);
        detailCountry = Theme.createLabel("—", Theme.FONT_SMALL, Theme.ACCENT);
        detailCat     = Theme.createLabel("—", Theme.FONT_SMALL, Theme.TEXT_SECONDARY);
        detailLang    = Theme.createLabel("—", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        detailCity    = Theme.createLabel("—", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        detailBitrate = Theme.createLabel("—", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        detailCodec   = Theme.createLabel("—", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        detailUrl     = Theme.createLabel("—", Theme.FONT_SMALL, Theme.TEXT_MUTED);

        // The seven single-line fields take rows 0 to 6, the description row 7 and the URL row 8.
        int row = 0;
        addRow(fields, "Nom",     detailName,    lc, vc, row++);
        addRow(fields, "Pays",    detailCountry, lc, vc, row++);
        addRow(fields, "Cat.",    detailCat,     lc, vc, row++);
        addRow(fields, "Langue",  detailLang,    lc, vc, row++);
        addRow(fields, "Ville",   detailCity,    lc, vc, row++);
        addRow(fields, "Bitrate", detailBitrate, lc, vc, row++);
        addRow(fields, "Codec",   detailCodec,   lc, vc, row++);

        // NORTHWEST keeps the "Desc." label level with the top of the multi-line area, not centred
        // beside it.
        lc.gridy = row; vc.gridy = row++;
        lc.anchor = GridBagConstraints.NORTHWEST;
        // The preferred size is 3 rows by 14 columns. Longer text wraps at word boundaries and
        // scrolls inside descSc.
        detailDesc = new JTextArea("", 3, 14);
        detailDesc.setEditable(false);
        detailDesc.setLineWrap(true);
        detailDesc.setWrapStyleWord(true);
        detailDesc.setBackground(Theme.BG_CARD);
        detailDesc.setForeground(Theme.TEXT_SECONDARY);
        detailDesc.setFont(Theme.FONT_SMALL);
        detailDesc.setBorder(null);
        JScrollPane descSc = new JScrollPane(detailDesc);
        descSc.setBorder(BorderFactory.createLineBorder(Theme.BORDER_COLOR));
        fields.add(Theme.createLabel("Desc.", Theme.FONT_SMALL, Theme.TEXT_MUTED), lc);
        fields.add(descSc, vc);

        lc.gridy = row; vc.gridy = row++;
        // Because lc is shared, any row added after this one would also get the WEST anchor.
        lc.anchor = GridBagConstraints.WEST;
        fields.add(Theme.createLabel("URL", Theme.FONT_SMALL, Theme.TEXT_MUTED), lc);
        fields.add(detailUrl, vc);

        p.add(fields);

        // Boutons d'action
        JPanel actions = new JPanel(new GridLayout(2, 1, 0, 6));
        actions.setBackground(Theme.BG_CARD);
        actions.setBorder(new EmptyBorder(6, 12, 12, 12));
        actions.setAlignmentX(LEFT_ALIGNMENT);
        // The height limit of 90 keeps the two stacked buttons from growing under BoxLayout.
        actions.setMaximumSize(new Dimension(Integer.MAX_VALUE, 90));

        listenBtn = Theme.createAccentButton("▶  Ecouter maintenant");
        // Both buttons stay disabled until showDetail finds an entry, and clearDetail disables
        // them again.
        listenBtn.setEnabled(false);
        listenBtn.addActionListener(e -> doListen());

        importBtn = Theme.createGhostButton("⬇  Sauvegarder dans mes stations");
        importBtn.setEnabled(false);
        importBtn.setForeground(Theme.ACCENT3);
        importBtn.addActionListener(e -> doImport());

        actions.add(listenBtn);
        actions.add(importBtn);
        p.add(actions);

        // The glue takes the leftover height so the form and buttons stay at the top.
        p.add(Box.createVerticalGlue());
        return p;
    }

    /**
     * Sets gridy on both shared constraints before adding. GridBagLayout copies the constraints
     * when a component is added, so changing them later does not move earlier rows.
     */
    private void addRow(JPanel form, String label, JLabel value,
                         GridBagConstraints lc, GridBagConstraints vc, int row) {
        lc.gridy = row; vc.gridy = row;
        form.add(Theme.createLabel(label, Theme.FONT_SMALL, Theme.TEXT_MUTED), lc);
        form.add(value, vc);
    }

    // ── Menu contextuel ──────────────────────────────────────────
    private JPopupMenu buildContextMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.setBackground(Theme.BG_CARD);
        JMenuItem listen = mi("▶  Ecouter");
        JMenuItem save   = mi("⬇  Sauvegarder");
        JMenuItem copy   = mi("⧉  Copier l'URL");
        menu.add(listen); menu.add(save); menu.addSeparator(); menu.add(copy);
        listen.addActionListener(e -> doListen());
        save.addActionListener(e -> doImport());
        // Copies the full stream URL, not the shortened text shown in the detail pane. With no
        // selection it does nothing. The null owner means no notice is sent when another program
        // takes the clipboard.
        copy.addActionListener(e -> {
            if (selectedEntry != null) {
                StringSelection ss = new StringSelection(selectedEntry.streamUrl);
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
            }
        });
        return menu;
    }

    private JMenuItem mi(String text) {
        JMenuItem mi = new JMenuItem(text);
        mi.setBackground(Theme.BG_CARD);
        mi.setForeground(Theme.TEXT_PRIMARY);
        mi.setFont(Theme.FONT_BODY);
        return mi;
    }

    // ── Logique filtres ──────────────────────────────────────────
    private void applyFilters() {
        // Trimming means text of only spaces gives an empty query.
        String q  = searchField.getText().trim();
        if ("Rechercher...".equals(q)) q = "";

        String co = sel(countryFilter);
        String ca = sel(catFilter);
        String la = sel(langFilter);
        // The "no filter" word differs by combo: "Tous" for country and format, "Toutes" for
        // category and language. Any other text is passed on as a criterion.
        if ("Tous".equals(co)) co = "";
        if ("Toutes".equals(ca)) ca = "";
        if ("Toutes".equals(la)) la = "";

        String fmt = sel(formatFilter);
        if ("Tous".equals(fmt)) fmt = "";

        // Trouver le code pays correspondant au nom
        String coCode = findCountryCode(co);

        // The arguments are the query, the country code, the category, the language and the
        // format. An empty string means no criterion for that field.
        List<RadioCatalog.Entry> results =
            RadioCatalog.search(q, coCode, ca, la, fmt);

        // For example, 12 results from a catalog of 300 shows "12 / 300 stations".
        tableModel.setEntries(results);
        countLabel.setText(results.size() + " / " + RadioCatalog.totalCount() + " stations");
    }

    /**
     * Scans every catalog entry in order and returns the code of the first entry whose country
     * matches the name, ignoring case. For example, "france" matches an entry with country
     * "France" and returns that entry's countryCode. A null or empty name gives "". A name that
     * matches no entry is returned unchanged, so the search gets the name in place of a code.
     */
    private String findCountryCode(String countryName) {
        if (countryName == null || countryName.isEmpty()) return "";
        for (RadioCatalog.Entry e : RadioCatalog.getAll()) {
            if (countryName.equalsIgnoreCase(e.country)) return e.countryCode;
        }
        return countryName;
    }

    private void resetFilters() {
        // The flag is cleared before the last call, so that applyFilters runs and refilters once
        // with all widgets reset.
        updatingFilters = true;
        searchField.setText("");
        countryFilter.setSelectedIndex(0);
        catFilter.setSelectedIndex(0);
        langFilter.setSelectedIndex(0);
        formatFilter.setSelectedIndex(0);
        updatingFilters = false;
        applyFilters();
    }

    /**
     * Returns "" when nothing is selected, for example in an empty combo.
     */
    private String sel(JComboBox<String> cb) {
        Object o = cb.getSelectedItem();
        return o != null ? o.toString() : "";
    }

    // ── Detail ───────────────────────────────────────────────────
    private void showDetail() {
        // This is a view row index. It is -1 when the selection is empty, which also happens after
        // each refilter.
        int row = table.getSelectedRow();
        if (row < 0) { clearDetail(); return; }
        // The sorter can reorder the rows, so the view index must be mapped to the model index
        // before calling getEntryAt.
        int modelRow = table.convertRowIndexToModel(row);
        selectedEntry = tableModel.getEntryAt(modelRow);
        // getEntryAt returns null for an index outside the current entries, and that case resets
        // the pane.
        if (selectedEntry == null) { clearDetail(); return; }

        detailName.setText(selectedEntry.name);
        detailCountry.setText(selectedEntry.country + " (" + selectedEntry.countryCode + ")");
        detailCat.setText(selectedEntry.category);
        detailLang.setText(selectedEntry.language);
        detailCity.setText(selectedEntry.city != null ? selectedEntry.city : "—");
        // A bitrate of 0 or less shows "—". For example, 128 shows "128 kbps".
        detailBitrate.setText(selectedEntry.bitrate > 0 ? selectedEntry.bitrate + " kbps" : "—");
        detailCodec.setText(selectedEntry.codec != null ? selectedEntry.codec : "—");
        detailDesc.setText(selectedEntry.description);
        // Moves the caret to the start so a long description is shown from its beginning, not
        // scrolled to the end.
        detailDesc.setCaretPosition(0);

        String url = selectedEntry.streamUrl;
        // URLs over 32 characters are cut to their first 29 characters plus "…", so a 40-character
        // URL shows as 30 characters. URLs of 32 characters or fewer are shown whole.
        if (url.length() > 32) url = url.substring(0, 29) + "…";
        detailUrl.setText(url);

        listenBtn.setEnabled(true);
        importBtn.setEnabled(true);
    }

    private void clearDetail() {
        // With selectedEntry null, doListen, doImport and the copy action all do nothing.
        selectedEntry = null;
        detailName.setText("—"); detailCountry.setText("—"); detailCat.setText("—");
        detailLang.setText("—"); detailCity.setText("—"); detailBitrate.setText("—");
        detailCodec.setText("—"); detailDesc.setText("");
        detailUrl.setText("—");
        listenBtn.setEnabled(false); importBtn.setEnabled(false);
    }

    // ── Actions ──────────────────────────────────────────────────
    private void doListen() {
        // Does nothing without a selection. Otherwise the player gets a new RadioStation built
        // from the selected entry.
        if (selectedEntry == null) return;
        RadioStation s = entryToStation(selectedEntry);
        player.play(s);
    }

    private void doImport() {
        if (selectedEntry == null) return;
        RadioStation s = entryToStation(selectedEntry);
        // A new RadioStation is built on each import, so saving the same entry twice passes two
        // separate objects to save. null means stations.csv could not be written.
        if (service.save(s) == null) {
            JOptionPane.showMessageDialog(this,
                "\"" + s.getName() + "\" n'a pas pu etre sauvegardee.",
                "Erreur", JOptionPane.WARNING_MESSAGE);
            return;
        }
        JOptionPane.showMessageDialog(this,
            "\"" + s.getName() + "\" sauvegardee dans vos stations.",
            "Station ajoutee", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Copies the catalog entry into a new RadioStation, one field at a time, and maps website to
     * websiteUrl. Every call returns a new object and leaves the entry unchanged.
     */
    private RadioStation entryToStation(RadioCatalog.Entry e) {
        RadioStation s = new RadioStation();
        s.setName(e.name);
        s.setCountry(e.country);
        s.setLanguage(e.language);
        s.setCategory(e.category);
        s.setStreamUrl(e.streamUrl);
        s.setWebsiteUrl(e.website);
        s.setDescription(e.description);
        s.setCity(e.city);
        s.setBitrate(e.bitrate);
        s.setCodec(e.codec);
        s.setTags(e.tags);
        return s;
    }

    // ════════════════════════════════════════════════════════════
    //  Modele de table
    // ════════════════════════════════════════════════════════════
    private static class CatalogTableModel extends AbstractTableModel {

        /**
         * This order sets the column indices that other code uses: the width array in buildUI, the
         * codec renderer on column 6, getValueAt and the Integer class of column 5. Reordering
         * these names means updating all of them.
         */
        private static final String[] COLS = {
            "Station", "Pays", "Categorie", "Langue", "Ville", "kbps", "Format", "Description"
        };

        /**
         * Holds the rows in model order, meaning search-result order, not the sorted view order.
         */
        private List<RadioCatalog.Entry> entries = new ArrayList<>();

        public void setEntries(List<RadioCatalog.Entry> list) {
            // Copies the list, so later changes to the list passed in cannot change the table
            // without an event.
            this.entries = new ArrayList<>(list);
            // A full data change makes the JTable and its sorter rebuild all rows and clear the
            // selection.
            fireTableDataChanged();
        }

        public RadioCatalog.Entry getEntryAt(int row) {
            // Returns null for an index outside the list, where entries.get would throw.
            if (row >= 0 && row < entries.size()) return entries.get(row);
            return null;
        }

        @Override public int getRowCount()    { return entries.size(); }
        @Override public int getColumnCount()  { return COLS.length; }
        @Override public String getColumnName(int c) { return COLS[c]; }
        @Override public boolean isCellEditable(int r, int c) { return false; }

        @Override
        public Object getValueAt(int row, int col) {
            // Unlike getEntryAt, this has no bounds check. The JTable only asks for rows below
            // getRowCount.
            RadioCatalog.Entry e = entries.get(row);
            switch (col) {
                case 0: return e.name;
                case 1: return e.country;
                case 2: return e.category;
                case 3: return e.language;
                // A missing city becomes "" so the cell shows blank and the column still sorts as
                // text.
                case 4: return e.city != null ? e.city : "";
                // null (cellule vide) garde la colonne triable comme Integer
                case 5: return e.bitrate > 0 ? (Object) e.bitrate : null;
                // A missing codec shows as "?", which the Format renderer draws in the muted
                // colour.
                case 6: return e.codec != null ? e.codec : "?";
                case 7: return e.description;
                default: return "";
            }
        }

        @Override
        public Class<?> getColumnClass(int col) {
            // Declaring Integer makes the sorter compare bitrates as numbers. For example, 64
            // sorts before 128, where text order would put "128" first.
            if (col == 5) return Integer.class;
            return String.class;
        }
    }
}

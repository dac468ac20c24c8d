/*
 * Shows a modal form to add or edit one RadioStation, writing changes straight into the object it
 * was given. An id of 0 marks a new station and picks the add titles. The constructor builds the
 * widgets, fills them from the station through populate, then sizes and centres the dialog. Saving
 * checks that the name and stream URL are not blank, copies every field into the station, sets the
 * confirmed flag and closes. Cancel or the window close button closes without writing anything.
 * Because the dialog is modal, isConfirmed can be read once setVisible returns to learn whether
 * the station changed.
 */
package drarelin.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

import drarelin.model.RadioStation;
import drarelin.ui.Theme;

/** Ajout / Modification d'une station */
public class StationDialog extends JDialog {

    /**
     * The same instance is edited in place and returned by getStation, so a cancelled dialog
     * leaves it exactly as it was.
     */
    private final RadioStation station;
    /**
     * Becomes true only at the end of a successful trySave.
     */
    private boolean confirmed = false;

    // Champs du formulaire
    private JTextField    nameField, streamField, websiteField;
    private JTextField    cityField, tagsField;
    private JComboBox<String> categoryBox, languageBox, countryBox, codecBox;
    private JSpinner      bitrateSpinner;
    private JTextArea     descArea;
    private JCheckBox     favoriteCheck;

    /**
     * Fills the category combo. An unlisted value met in setCombo is added to that combo's model
     * only, never to these shared arrays.
     */
    private static final String[] CATEGORIES = {
        "Generaliste","Information","Musique","Musique classique","Rock","Pop","Jazz","Blues",
        "Hip-Hop","RnB","Electronique","Funk/Soul","Reggae","World","Nostalgie","Ambient",
        "Lo-Fi","Alternatif","Folk","Metal","Hit Radio","Sport/Info","Economie",
        "Culture","Science","Religion","Bossa Nova","Latino","Lounge","Talk","Autre"
    };
    private static final String[] LANGUAGES = {
        "Francais","Anglais","Espagnol","Portugais","Allemand","Italien","Neerlandais",
        "Arabe","Japonais","Coreen","Chinois","Russe","Hebreu","Suedois","Norvegien",
        "Danois","Finnois","Multilingue","Autre"
    };
    private static final String[] COUNTRIES = {
        "France","Belgique","Suisse","Canada","Royaume-Uni","Etats-Unis","Allemagne",
        "Espagne","Italie","Portugal","Pays-Bas","Suede","Norvege","Danemark","Finlande",
        "Japon","Australie","Bresil","Argentine","Maroc","Algerie","Tunisie","Qatar",
        "Israel","Inde","Chine","Hong Kong","Coree du Sud","Monaco","Uruguay","Chili",
        "Colombie","Mexique","Autre"
    };
    private static final String[] CODECS = {"MP3","AAC","OGG","FLAC","HLS","Autre"};

    public StationDialog(Frame parent, RadioStation station) {
        // A zero id selects the add title; any other id selects the edit title.
        super(parent, station.getId() == 0 ? "Ajouter une station" : "Modifier la station", true);
        this.station = station;
        buildUI();
        // populate must follow buildUI because it writes into the fields buildUI creates; pack
        // comes after so sizes fit the loaded content.
        populate();
        pack();
        setMinimumSize(new Dimension(520, 560));
        setLocationRelativeTo(parent);
    }

    private void buildUI() {
        getContentPane().setBackground(Theme.BG_PANEL);
        setLayout(new BorderLayout(0, 0));

        // Barre de titre interne
        JPanel header = new JPanel(new BorderLayout());
        header.setBackground(Theme.BG_DARK);
        header.setBorder(Theme.padding(12, 18));
        String titleTxt = station.getId() == 0 ? "● Ajouter une station"
            : "✎ Modifier : " + station.getName();
        header.add(Theme.createLabel(titleTxt, Theme.FONT_H2, Theme.TEXT_PRIMARY), BorderLayout.WEST);
        add(header, BorderLayout.NORTH);

        // Formulaire scroll
        JPanel form = new JPanel(new GridBagLayout());
        form.setBackground(Theme.BG_PANEL);
        form.setBorder(new EmptyBorder(16, 18, 8, 18));

        // lc places labels in column 0. fc places fields in column 1, and its weightx of 1 lets
        // the fields take the extra width. Both objects are reused for every row, with only gridy
        // changing.
        GridBagConstraints lc = new GridBagConstraints();
        lc.anchor = GridBagConstraints.WEST;
        lc.insets = new Insets(5, 0, 5, 10);
        lc.gridx = 0;

        GridBagConstraints fc = new GridBagConstraints();
        fc.fill   = GridBagConstraints.HORIZONTAL;
        fc.weightx = 1.0;
        fc.insets  = new Insets(5, 0, 5, 0);
        fc.gridx   = 1;

        // Champs
        nameField    = field();
        streamField  = field();
        websiteField = field();
        cityField    = field();
        tagsField    = field();

        categoryBox  = combo(CATEGORIES);
        languageBox  = combo(LANGUAGES);
        countryBox   = combo(COUNTRIES);
        codecBox     = combo(CODECS);

        // Starts at 128 and ranges from 0 to 512; the arrows step by 32, e.g. 128 to 160.
        bitrateSpinner = new JSpinner(new SpinnerNumberModel(128, 0, 512, 32));
        bitrateSpinner.setFont(Theme.FONT_BODY);
        ((JSpinner.DefaultEditor)bitrateSpinner.getEditor()).getTextField().setBackground(Theme.BG_CARD);

        descArea = new JTextArea(3, 20);
        descArea.setLineWrap(true); descArea.setWrapStyleWord(true);
        descArea.setFont(Theme.FONT_BODY);
        descArea.setBackground(Theme.BG_CARD); descArea.setForeground(Theme.TEXT_PRIMARY);
        // Wrapping the area in a scroll pane keeps the three-row height fixed while longer
        // descriptions scroll.
        JScrollPane descScroll = new JScrollPane(descArea);
        descScroll.setBorder(BorderFactory.createLineBorder(Theme.BORDER_COLOR));

        favoriteCheck = new JCheckBox("Marquer comme favori");
        favoriteCheck.setOpaque(false);
        favoriteCheck.setForeground(Theme.TEXT_SECONDARY);
        favoriteCheck.setFont(Theme.FONT_BODY);

        // row is post-incremented, so these ten fields occupy rows 0 to 9 and the description goes
        // to row 10.
        int row = 0;
        addRow(form, "Nom *",          nameField,    lc, fc, row++);
        addRow(form, "URL du flux *",  streamField,  lc, fc, row++);
        addRow(form, "Categorie",      categoryBox,  lc, fc, row++);
        addRow(form, "Pays",           countryBox,   lc, fc, row++);
        addRow(form, "Langue",         languageBox,  lc, fc, row++);
        addRow(form, "Ville",          cityField,    lc, fc, row++);
        addRow(form, "Site web",       websiteField, lc, fc, row++);
        addRow(form, "Bitrate (kbps)", bitrateSpinner,lc, fc, row++);
        addRow(form, "Codec",          codecBox,     lc, fc, row++);
        addRow(form, "Tags",           tagsField,    lc, fc, row++);

        // NORTHWEST keeps the label at the top of the multi-line description; WEST is restored
        // below for the next row.
        lc.gridy = row; lc.anchor = GridBagConstraints.NORTHWEST;
        fc.gridy = row++;
        form.add(Theme.createLabel("Description", Theme.FONT_SMALL, Theme.TEXT_MUTED), lc);
        form.add(descScroll, fc);

        lc.anchor = GridBagConstraints.WEST;
        lc.gridy  = row; fc.gridy = row++;
        // The empty label fills column 0 so the checkbox lines up under the fields, in row 11.
        form.add(new JLabel(), lc); form.add(favoriteCheck, fc);

        // The whole form scrolls when the dialog is smaller than the form.
        JScrollPane formScroll = new JScrollPane(form);
        formScroll.setBorder(null);
        formScroll.getViewport().setBackground(Theme.BG_PANEL);
        add(formScroll, BorderLayout.CENTER);

        // Boutons
        JPanel foot = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 10));
        foot.setBackground(Theme.BG_DARK);
        foot.setBorder(BorderFactory.createMatteBorder(1,0,0,0, Theme.BORDER_COLOR));

        JButton cancelBtn = Theme.createGhostButton("Annuler");
        // Cancel only disposes; no field is written and confirmed stays false.
        cancelBtn.addActionListener(e -> dispose());

        JButton saveBtn = Theme.createAccentButton("Enregistrer");
        saveBtn.addActionListener(e -> trySave());

        foot.add(cancelBtn); foot.add(saveBtn);
        add(foot, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(saveBtn);
    }

    /**
     * Gives every text field the same font, colours and padded line border.
     */
    private JTextField field() {
        JTextField f = new JTextField();
        f.setFont(Theme.FONT_BODY);
        f.setBackground(Theme.BG_CARD); f.setForeground(Theme.TEXT_PRIMARY);
        f.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(Theme.BORDER_COLOR),
            new EmptyBorder(5, 8, 5, 8)));
        return f;
    }

    private JComboBox<String> combo(String[] items) {
        JComboBox<String> cb = new JComboBox<>(items);
        cb.setFont(Theme.FONT_BODY);
        cb.setBackground(Theme.BG_CARD); cb.setForeground(Theme.TEXT_PRIMARY);
        return cb;
    }

    /**
     * Each add copies the constraints, so changing gridy for the next row does not move rows
     * already added.
     */
    private void addRow(JPanel form, String label, JComponent field,
                        GridBagConstraints lc, GridBagConstraints fc, int row) {
        lc.gridy = row; fc.gridy = row;
        JLabel lbl = Theme.createLabel(label, Theme.FONT_SMALL, Theme.TEXT_MUTED);
        // The fixed 120-pixel preferred width keeps the label column the same width on every row.
        lbl.setPreferredSize(new Dimension(120, 24));
        form.add(lbl, lc); form.add(field, fc);
    }

    /**
     * A null property becomes an empty field. A bitrate of 0 or less shows 128, so saving such a
     * station stores 128.
     */
    private void populate() {
        nameField.setText(station.getName() != null ? station.getName() : "");
        streamField.setText(station.getStreamUrl() != null ? station.getStreamUrl() : "");
        websiteField.setText(station.getWebsiteUrl() != null ? station.getWebsiteUrl() : "");
        cityField.setText(station.getCity() != null ? station.getCity() : "");
        tagsField.setText(station.getTags() != null ? station.getTags() : "");
        descArea.setText(station.getDescription() != null ? station.getDescription() : "");
        favoriteCheck.setSelected(station.isFavorite());
        bitrateSpinner.setValue(station.getBitrate()>0 ? station.getBitrate() : 128);

        setCombo(categoryBox,  station.getCategory());
        setCombo(languageBox,  station.getLanguage());
        setCombo(countryBox,   station.getCountry());
        setCombo(codecBox,     station.getCodec());
    }

    /**
     * Case-insensitive match. A null or empty value leaves the combo on its first item, so saving
     * stores that item. An unlisted value is added to this combo and selected, so saving keeps it.
     */
    private void setCombo(JComboBox<String> cb, String value) {
        // With an empty value the combo keeps item 0; for example, a station with no category is
        // saved as Generaliste.
        if (value == null || value.isEmpty()) return;
        for (int i=0; i<cb.getItemCount(); i++)
            if (value.equalsIgnoreCase(cb.getItemAt(i))) { cb.setSelectedIndex(i); return; }
        // The unlisted value is appended at the end of this combo and selected.
        cb.addItem(value); cb.setSelectedItem(value);
    }

    /**
     * Name is checked before URL, and both are trimmed first, so a value of only spaces counts as
     * empty; the failing field gets focus and nothing is written.
     */
    private void trySave() {
        String name = nameField.getText().trim();
        String url  = streamField.getText().trim();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Le nom est obligatoire.", "Champ requis", JOptionPane.WARNING_MESSAGE);
            nameField.requestFocus(); return;
        }
        if (url.isEmpty()) {
            JOptionPane.showMessageDialog(this, "L'URL du flux est obligatoire.", "Champ requis", JOptionPane.WARNING_MESSAGE);
            streamField.requestFocus(); return;
        }
        // Optional text fields are stored trimmed, so a blank field saves an empty string rather
        // than null.
        station.setName(name);
        station.setStreamUrl(url);
        station.setWebsiteUrl(websiteField.getText().trim());
        station.setCity(cityField.getText().trim());
        station.setTags(tagsField.getText().trim());
        station.setDescription(descArea.getText().trim());
        station.setFavorite(favoriteCheck.isSelected());
        // The spinner's number model holds Integer values, which makes this cast hold.
        station.setBitrate((Integer)bitrateSpinner.getValue());
        station.setCategory((String)categoryBox.getSelectedItem());
        station.setLanguage((String)languageBox.getSelectedItem());
        station.setCountry((String)countryBox.getSelectedItem());
        station.setCodec((String)codecBox.getSelectedItem());
        // The flag is set only after every setter has run; dispose then lets the code waiting on
        // the modal dialog continue.
        confirmed = true;
        dispose();
    }

    /**
     * Read after the dialog closes to tell a save from a cancel.
     */
    public boolean isConfirmed()        { return confirmed; }
    public RadioStation getStation()    { return station; }
}

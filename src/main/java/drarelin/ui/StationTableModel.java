/*
 * Serves a list of stations to a JTable as eight read-only columns. setStations replaces the rows
 * with a copy and tells the table to redraw. getValueAt turns each station into display values,
 * showing a blank cell for missing text fields and for a bitrate that is not positive.
 */
package drarelin.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import drarelin.model.RadioStation;

/** Modele de donnees JTable pour les stations radio */
public class StationTableModel extends AbstractTableModel {

    /**
     * COLS and WIDTHS are parallel by index, so a column added to one needs an entry in the other;
     * getWidths hands the widths to the view.
     */
    private static final String[] COLS   = {"♥", "Station", "Pays", "Ville", "Categorie", "Langue", "kbps", "Écoutes"};
    private static final int[]    WIDTHS = { 30,   200,      80,     100,      120,         90,       50,     60     };

    private List<RadioStation> stations = new ArrayList<>();

    public void setStations(List<RadioStation> list) {
        // Copying means later changes to the caller's list leave the rows alone until the next
        // setStations.
        this.stations = new ArrayList<>(list);
        fireTableDataChanged();
    }

    /**
     * Out-of-range rows, such as -1 when nothing is selected, return null instead of throwing.
     */
    public RadioStation getAt(int row) {
        return (row >= 0 && row < stations.size()) ? stations.get(row) : null;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<RadioStation> getStations() { return stations; }
    public int[] getWidths() { return WIDTHS; }

    @Override public int    getRowCount()    { return stations.size(); }
    @Override public int    getColumnCount() { return COLS.length; }
    @Override public String getColumnName(int c) { return COLS[c]; }
    @Override public boolean isCellEditable(int r, int c) { return false; }

    @Override
    public Object getValueAt(int row, int col) {
        // No bounds check here; the table only asks for rows below getRowCount.
        RadioStation s = stations.get(row);
        switch (col) {
            case 0: return s.isFavorite() ? "♥" : "♡";
            case 1: return s.getName();
            case 2: return s.getCountry()  != null ? s.getCountry()  : "";
            case 3: return s.getCity()     != null ? s.getCity()     : "";
            case 4: return s.getCategory() != null ? s.getCategory() : "";
            case 5: return s.getLanguage() != null ? s.getLanguage() : "";
            // For example, a bitrate of 128 shows 128, while 0 shows an empty cell.
            case 6: return s.getBitrate()  > 0 ? s.getBitrate() : "";
            case 7: return s.getListenCount();
            default: return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Integer for the kbps and listen-count columns lets the default renderer treat them as
        // numbers.
        return (col == 6 || col == 7) ? Integer.class : String.class;
    }
}

/*
 * Each test starts from a fresh temporary folder holding three saved stations, which the
 * assertions show get ids 1 to 3 in save order. Persistence is checked by opening a new DAO on the
 * same folder, which re-reads stations.csv rather than reusing the service's memory. Further tests
 * drive RadioService lookups, then StationsPanel and FavoritesPanel through their tables, search
 * field, combo boxes, buttons and context menu.
 */
package drarelin;

import static drarelin.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import drarelin.audio.RadioPlayer;
import drarelin.dao.RadioStationDAO;
import drarelin.model.RadioStation;
import drarelin.service.RadioService;
import drarelin.ui.panels.FavoritesPanel;
import drarelin.ui.panels.PlayerBarPanel;
import drarelin.ui.panels.StationsPanel;

/** My stations: storage in stations.csv, the service calls, the list view, favourites. */
public class StationsTest {

    private String dir;
    private RadioService service;
    /**
     * The player is handed to the panels but never starts a stream in these tests.
     */
    private RadioPlayer player;

    @Before
    public void setUp() throws Exception {
        dir = tempDataDir();
        service = new RadioService(new RadioStationDAO(dir));
        player = new RadioPlayer();
        service.save(station("Jazz Paris", "France", "Jazz", "Paris", "http://a/1"));
        service.save(station("Rock Lyon", "France", "Rock", "Lyon", "http://a/2"));
        // The lower-case "jazz" differs from "Jazz" on purpose: lookups ignore case while the
        // category list keeps both spellings.
        service.save(station("Jazz NY", "Etats-Unis", "jazz", "New York", "http://a/3"));
    }

    @Test
    public void stationsSurviveARestartThenAreEditedAndDeleted() {
        // A name with the "|" character and a description with a newline must both come back
        // unchanged from the file.
        RadioStation s = station("Radio | Une", "France", "Pop", "Nice", "http://a/4");
        s.setDescription("ligne 1\nligne 2");
        s.setBitrate(192);
        int id = service.save(s).getId();

        RadioStation back = new RadioStationDAO(dir).findById(id);
        assertEquals("Radio | Une", back.getName());
        assertEquals("ligne 1\nligne 2", back.getDescription());
        assertEquals(192, back.getBitrate());
        assertEquals(4, new RadioStationDAO(dir).findAll().size());

        back.setName("Radio Deux");
        // Saving a station that already has an id replaces it; the count stays at 4 below.
        service.save(back);
        assertEquals("Radio Deux", new RadioStationDAO(dir).findById(id).getName());
        assertEquals(4, service.getAllStations().size());

        assertTrue(service.delete(id));
        assertNull(new RadioStationDAO(dir).findById(id));
        // Deleting an id that no longer exists returns false.
        assertFalse(service.delete(id));
        // A new DAO starts its ids after the highest one on disk.
        assertEquals(4, new RadioService(new RadioStationDAO(dir)).save(station("N", "", "", "", "u")).getId());
    }

    @Test
    public void backslashesAndCarriageReturnsSurviveARestart() {
        // Backslashes at the end of values, a real CR LF, and the literal two-character sequences
        // \n and \b must stay distinct after the round trip.
        RadioStation s = station("Radio\\", "France", "Pop", "C:\\new\\", "http://a/4");
        s.setDescription("ligne 1\r\nligne 2 | \\n \\b");
        int id = service.save(s).getId();

        RadioStation back = new RadioStationDAO(dir).findById(id);
        assertEquals("Radio\\", back.getName());
        assertEquals("ligne 1\r\nligne 2 | \\n \\b", back.getDescription());
        assertEquals("C:\\new\\", back.getCity());
        assertEquals(4, new RadioStationDAO(dir).findAll().size());
    }

    @Test
    public void aStationThatCannotBeWrittenIsNotReportedAsSaved() throws Exception {
        String blocked = tempDataDir();
        // stations.csv is a folder here, so the file can neither be read nor written.
        new java.io.File(blocked, "stations.csv").mkdir();
        RadioStation s = station("Perdue", "France", "Pop", "", "http://a/5");
        // A failed write makes save return null.
        assertNull(new RadioService(new RadioStationDAO(blocked)).save(s));
        // The id stays 0, so none is assigned when the write fails.
        assertEquals(0, s.getId());
    }

    @Test
    public void serviceLookupsAndValueLists() {
        // Case is ignored: "JAZZ" finds both "Jazz" and "jazz".
        assertEquals(2, service.getByCategory("JAZZ").size());
        assertEquals(2, service.getByCountry("france").size());
        // "york" matches only the city "New York", so the search covers the city.
        assertEquals(Arrays.asList("Jazz NY"), names(service.search("york")));
        assertEquals("Rock Lyon", service.getById(2).getName());
        assertNull(service.getById(99));
        // Categories are listed once per exact spelling in natural String order, where upper-case
        // letters sort before lower-case.
        assertEquals("[Jazz, Rock, jazz]", service.getAllCategories().toString());
        assertEquals("[Etats-Unis, France]", service.getAllCountries().toString());
        // Every station from TestSupport.station has the language "Francais".
        assertEquals("[Francais]", service.getAllLanguages().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stationsPanelSearchAndFiltersUpdateTheCount() {
        // Combo box 0 filters by category and combo box 1 by country, as their use below shows.
        StationsPanel panel = new StationsPanel(service, player, null, new PlayerBarPanel(player, service));
        JTable table = find(panel, JTable.class).get(0);
        JTextField search = find(panel, JTextField.class).get(0);
        List<JComboBox> combos = find(panel, JComboBox.class);
        assertEquals("3 / 3 stations", count(panel));

        search.setText("jazz");
        assertEquals("2 / 3 stations", count(panel));
        combos.get(1).setSelectedItem("France");
        assertEquals("1 / 3 stations", count(panel));
        // Column 1 of the table holds the station name.
        assertEquals("Jazz Paris", table.getValueAt(0, 1));

        // The placeholder text is no query.
        search.setText("Rechercher...");
        // The country filter France is still set, so clearing the text brings back Jazz Paris and
        // Rock Lyon.
        assertEquals("2 / 3 stations", count(panel));
        combos.get(0).setSelectedItem("Rock");
        assertEquals("1 / 3 stations", count(panel));
        assertEquals("Rock Lyon", table.getValueAt(0, 1));
    }

    @Test
    public void favouriteButtonFillsTheFavouritesView() {
        StationsPanel panel = new StationsPanel(service, player, null, new PlayerBarPanel(player, service));
        FavoritesPanel favorites = new FavoritesPanel(service, player);
        JTable favTable = find(favorites, JTable.class).get(0);
        assertEquals(0, favTable.getRowCount());

        // Row 1 is Rock Lyon, as the favourites table shows below.
        find(panel, JTable.class).get(0).setRowSelectionInterval(1, 1);
        button(panel, "♥ Favori").doClick();
        // The favourites view is refreshed by hand before its rows are read.
        favorites.refresh();
        assertEquals(1, favTable.getRowCount());
        assertEquals("Rock Lyon", favTable.getValueAt(0, 1));
        assertTrue(new RadioStationDAO(dir).findById(2).isFavorite());

        // Clicking again on the same row removes the favourite.
        find(panel, JTable.class).get(0).setRowSelectionInterval(1, 1);
        button(panel, "♥ Favori").doClick();
        favorites.refresh();
        assertEquals(0, favTable.getRowCount());
    }

    @Test
    public void rightClickReleaseSelectsTheRowTheContextMenuActsOn() {
        // Row 0 is selected first, so the test shows the right-click moving the selection to row
        // 2.
        JTable table = find(new StationsPanel(service, player, null, new PlayerBarPanel(player, service)), JTable.class).get(0);
        table.setRowSelectionInterval(0, 0);
        Object target = table.getValueAt(2, 1);
        Rectangle cell = table.getCellRect(2, 1, true);
        // A button-3 release flagged as a popup trigger, placed 5 px inside row 2's name cell.
        MouseEvent release = new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0,
                cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3);
        // The listeners are called directly, so no display or event queue is needed.
        for (MouseListener l : table.getMouseListeners()) l.mouseReleased(release);
        // The context menu item is spelled with two spaces, unlike the toolbar's "♥ Favori".
        button(table.getComponentPopupMenu(), "♥  Favori").doClick();

        for (RadioStation s : new RadioStationDAO(dir).findAll()) {
            // Only the station under the right-click becomes a favourite; row 0, selected earlier,
            // does not.
            assertEquals(s.getName(), s.getName().equals(target), s.isFavorite());
        }
    }

    static List<String> names(List<RadioStation> list) {
        String[] n = new String[list.size()];
        for (int i = 0; i < n.length; i++) n[i] = list.get(i).getName();
        return Arrays.asList(n);
    }
}

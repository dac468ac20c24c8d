/*
 * Tests RadioCatalog.search with text, country, category, language and format filters. It then
 * drives CatalogPanel through its combo boxes, search field, table and buttons, checking the "N /
 * M stations" label after each change. Saving goes to a fresh temporary data folder, which a
 * second DAO reads back to prove the entry reached disk.
 */
package drarelin;

import static drarelin.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import drarelin.audio.RadioPlayer;
import drarelin.catalog.RadioCatalog;
import drarelin.dao.RadioStationDAO;
import drarelin.model.RadioStation;
import drarelin.service.RadioService;
import drarelin.ui.panels.CatalogPanel;

/** The world catalogue: its search, the panel's filters and the save to my stations. */
public class CatalogTest {

    @Test
    public void searchByTextCountryCategoryLanguageAndFormat() {
        // Upper case with a trailing space still finds the five entries, so the text is trimmed
        // and case is ignored; the expected list also fixes the result order.
        assertEquals("[France Musique, FIP, FIP Jazz, Jazz Radio, TSF Jazz]",
                names(RadioCatalog.search("JAZZ ", "fr", "", "")).toString());
        // "Tous" and "Toutes" act as no filter, and the lower-case "metal" matches the category
        // "Metal".
        for (RadioCatalog.Entry e : RadioCatalog.search("", "Tous", "metal", "Toutes", "Tous")) {
            assertEquals("Metal", e.category);
        }
        // Filters given in another case than the stored values ("anglais", "aac") still match
        // "Anglais" and "AAC".
        List<RadioCatalog.Entry> aac = RadioCatalog.search("", "UK", "", "anglais", "aac");
        assertFalse(aac.isEmpty());
        for (RadioCatalog.Entry e : aac) {
            assertEquals("AAC", e.codec);
            assertEquals("Anglais", e.language);
        }
        // Searching the text "sport" returns more entries than the category "Sport" alone, so the
        // text search looks at more than the category.
        assertTrue(RadioCatalog.search("", "", "Sport", "", "").size() < RadioCatalog.search("sport", "", "", "", "").size());
        assertTrue(RadioCatalog.search("zzzz", "", "", "", "").isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void panelFiltersThenSavesTheSelectedEntryToMyStations() throws Exception {
        String dir = tempDataDir();
        RadioService service = new RadioService(new RadioStationDAO(dir));
        CatalogPanel panel = new CatalogPanel(service, new RadioPlayer());
        // Before any filter, both numbers of the count label equal the catalogue size.
        int total = RadioCatalog.totalCount();
        assertEquals(total + " / " + total + " stations", count(panel));

        // The country combo lists names; the panel searches by the matching code.
        List<JComboBox> combos = find(panel, JComboBox.class);
        combos.get(0).setSelectedItem("Suisse");
        assertEquals(RadioCatalog.search("", "CH", "", "").size() + " / " + total + " stations", count(panel));
        // The combo boxes are indexed in component tree order; index 3 is the one that takes
        // "MP3".
        combos.get(3).setSelectedItem("MP3");
        find(panel, JTextField.class).get(0).setText("jazz");
        // Setting the text filters at once, without Enter. Switzerland, MP3 and "jazz" together
        // leave a single entry.
        assertEquals("1 / " + total + " stations", count(panel));

        // The save button acts on the selected row, so row 0 is selected first.
        find(panel, JTable.class).get(0).setRowSelectionInterval(0, 0);
        try {
            button(panel, "⬇  Sauvegarder dans mes stations").doClick();
        } catch (HeadlessException confirmationDialog) {
            // The confirmation dialog can't show without a display; the save happened before it.
        }
        // A fresh DAO re-reads the folder, so the assertions check what was written rather than
        // what the panel holds in memory.
        List<RadioStation> mine = new RadioStationDAO(dir).findAll();
        assertEquals(1, mine.size());
        assertEquals("Radio Swiss Jazz", mine.get(0).getName());
        assertEquals("https://stream.srg-ssr.ch/rsj/mp3_128.mp3", mine.get(0).getStreamUrl());
        assertEquals("Berne", mine.get(0).getCity());

        // Reset brings the count back to the full catalogue, clearing the country, format and text
        // filters set above.
        button(panel, "Reinitialiser").doClick();
        assertEquals(total + " / " + total + " stations", count(panel));
    }

    private static List<String> names(List<RadioCatalog.Entry> entries) {
        List<String> n = new ArrayList<>();
        for (RadioCatalog.Entry e : entries) n.add(e.name);
        return n;
    }
}

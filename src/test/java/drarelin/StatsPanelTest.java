/*
 * Builds a StatsPanel on an empty data folder, then adds stations, listens, listening minutes and
 * a favourite through the service, and checks the labels after refresh. label throws
 * AssertionError when no label matches, so each call is an assertion; " +" in the patterns matches
 * the run of spaces between the figures.
 */
package drarelin;

import static drarelin.TestSupport.*;
import static org.junit.Assert.*;

import javax.swing.JLabel;

import org.junit.Test;

import drarelin.dao.RadioStationDAO;
import drarelin.model.RadioStation;
import drarelin.service.RadioService;
import drarelin.ui.panels.StatsPanel;

/** The Stats view, re-read from the service on each refresh. */
public class StatsPanelTest {

    @Test
    public void refreshShowsMostListenedAndCountsByCategoryAndCountry() throws Exception {
        RadioService service = new RadioService(new RadioStationDAO(tempDataDir()));
        StatsPanel panel = new StatsPanel(service);
        label(panel, "Stations : 0 +Favoris : 0");

        service.save(station("Jazz Paris", "France", "Jazz", "Paris", "http://a/1"));
        RadioStation rock = service.save(station("Rock Lyon", "France", "Rock", "Lyon", "http://a/2"));
        service.save(station("Sans pays", "", "Jazz", "", "http://a/3"));
        service.recordListen(rock);
        service.recordListen(rock);
        // 135 minutes show as "2h 15min" with the two listens on Rock Lyon's line.
        service.addListenMinutes(rock, 135);
        service.toggleFavorite(rock);
        panel.refresh();

        label(panel, "Stations : 3 +Favoris : 1");
        label(panel, "Rock Lyon .*2 ecoute\\(s\\).*2h 15min");
        label(panel, "Jazz : 2");
        label(panel, "Rock : 1");
        label(panel, "France : 2");
        // The station with an empty country is counted under "Inconnu".
        label(panel, "Inconnu : 1");
        // A station never listened to is not among the most listened.
        for (JLabel l : find(panel, JLabel.class)) assertFalse(l.getText().startsWith("Jazz Paris"));
    }
}

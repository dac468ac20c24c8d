/*
 * Wraps RadioStationDAO with the calls the rest of the program uses. Lookups and writes pass
 * straight through. Favorite toggling and listen tracking change the given station object, then
 * persist it through save. Every query rereads the stations file through findAll, so results match
 * the last successful write. The distinct-value sets and per-key counts are built from a fresh
 * load and come back in natural string order.
 */
package drarelin.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import drarelin.dao.RadioStationDAO;
import drarelin.model.RadioStation;

/**
 * Couche service - logique métier pour les stations radio.
 * Sépare la logique des interfaces et des DAO.
 */
public class RadioService {
    private final RadioStationDAO dao;

    public RadioService(RadioStationDAO dao) {
        this.dao = dao;
    }

    // ── CRUD ──────────────────────────────────────────────

    public List<RadioStation> getAllStations() {
        return dao.findAll();
    }

    public RadioStation getById(int id) {
        return dao.findById(id);
    }

    public List<RadioStation> getFavorites() {
        return dao.findFavorites();
    }

    public List<RadioStation> getByCategory(String category) {
        return dao.findByCategory(category);
    }

    public List<RadioStation> getByCountry(String country) {
        return dao.findByCountry(country);
    }

    public List<RadioStation> search(String query) {
        return dao.search(query);
    }

    public RadioStation save(RadioStation station) {
        return dao.save(station);
    }

    public boolean delete(int id) {
        return dao.delete(id);
    }

    /**
     * Through save, a station with id 0 is appended as new and receives an id, while a non-zero id
     * replaces the row with that id.
     */
    public void toggleFavorite(RadioStation station) {
        station.setFavorite(!station.isFavorite());
        dao.save(station);
    }

    public void recordListen(RadioStation station) {
        station.incrementListenCount();
        dao.save(station);
    }

    /**
     * Zero or negative minutes return before anything is written, so the file is not touched.
     * Example: 50 stored minutes plus 15 gives 65, which getFormattedListenTime shows as "1h
     * 5min".
     */
    public void addListenMinutes(RadioStation station, int minutes) {
        if (minutes <= 0) return;
        station.setListenMinutes(station.getListenMinutes() + minutes);
        dao.save(station);
    }

    // ── Listes de valeurs uniques ──────────────────────────

    public Set<String> getAllCategories() {
        Set<String> set = new TreeSet<String>();
        for (RadioStation s : dao.findAll()) {
            // Values loaded through the DAO are already trimmed, so this empty check also drops
            // blank ones. The TreeSet keeps one copy of each exact, case-sensitive spelling, in
            // sorted order.
            if (s.getCategory() != null && !s.getCategory().isEmpty()) {
                set.add(s.getCategory());
            }
        }
        return set;
    }

    public Set<String> getAllCountries() {
        Set<String> set = new TreeSet<String>();
        for (RadioStation s : dao.findAll()) {
            if (s.getCountry() != null && !s.getCountry().isEmpty()) {
                set.add(s.getCountry());
            }
        }
        return set;
    }

    public Set<String> getAllLanguages() {
        Set<String> set = new TreeSet<String>();
        for (RadioStation s : dao.findAll()) {
            if (s.getLanguage() != null && !s.getLanguage().isEmpty()) {
                set.add(s.getLanguage());
            }
        }
        return set;
    }

    // ── Statistiques ──────────────────────────────────────

    public List<RadioStation> getMostListened(int limit) {
        List<RadioStation> all = dao.findAll();
        // Sorts by listen count, highest first. Collections.sort is stable, so ties keep their
        // file order.
        Collections.sort(all, new Comparator<RadioStation>() {
            @Override
            public int compare(RadioStation a, RadioStation b) {
                return Integer.compare(b.getListenCount(), a.getListenCount());
            }
        });
        List<RadioStation> top = new ArrayList<RadioStation>();
        // Because the list is sorted, the first zero count means all later counts are zero too.
        // With a limit of 0 or less, the size check ends the loop after the first station.
        for (RadioStation s : all) {
            if (s.getListenCount() > 0) top.add(s);
            if (top.size() >= limit) break;
        }
        return top;
    }

    public Map<String, Integer> getCountByCategory() {
        Map<String, Integer> map = new TreeMap<String, Integer>();
        for (RadioStation s : dao.findAll()) {
            // Null or blank categories are counted under "Autre". For example, categories Jazz,
            // null and Jazz give {Autre=1, Jazz=2}.
            String cat = valueOr(s.getCategory(), "Autre");
            Integer cur = map.get(cat);
            map.put(cat, cur == null ? 1 : cur + 1);
        }
        return map;
    }

    public Map<String, Integer> getCountByCountry() {
        Map<String, Integer> map = new TreeMap<String, Integer>();
        for (RadioStation s : dao.findAll()) {
            String country = valueOr(s.getCountry(), "Inconnu");
            Integer cur = map.get(country);
            map.put(country, cur == null ? 1 : cur + 1);
        }
        return map;
    }

    /**
     * A value of only whitespace counts as missing, but a kept value is returned untrimmed.
     */
    private String valueOr(String value, String fallback) {
        return (value != null && !value.trim().isEmpty()) ? value : fallback;
    }

}

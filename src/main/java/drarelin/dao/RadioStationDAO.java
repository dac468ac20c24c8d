package drarelin.dao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import drarelin.model.RadioStation;

/**
 * CRUD pour les stations radio, stockage dans stations.csv du dossier de données.
 *
 * Format (colonnes séparées par |) :
 *   id|name|country|language|category|streamUrl|websiteUrl|description|logoUrl|favorite|listenCount|listenMinutes|tags|bitrate|codec|city
 *
 * Accents UTF-8 natifs.
 */
public class RadioStationDAO {
    /**
     * The file is rewritten in full on every save or delete, and every read parses it again.
     * Returned objects are new on each call and are not tied to the file until saved.
     */
    private final String filePath;
    /**
     * Set once from the highest id on disk plus one, then only incremented here, so ids are not
     * reused while this instance lives. After a restart, deleting the highest id lets that id be
     * given out again.
     */
    private int nextId = 1;

    public RadioStationDAO(String dataDir) {
        new File(dataDir).mkdirs();
        this.filePath = dataDir + File.separator + "stations.csv";
        initNextId();
    }

    private void initNextId() {
        for (RadioStation s : findAll()) {
            if (s.getId() >= nextId) nextId = s.getId() + 1;
        }
    }

    /**
     * A missing file gives an empty list. Lines starting with "#" (including the header writeAll
     * emits) and blank lines are skipped. Rows that parse rejects are dropped without notice. On a
     * read error the stations read so far are returned.
     */
    public List<RadioStation> findAll() {
        List<RadioStation> list = new ArrayList<RadioStation>();
        File f = new File(filePath);
        if (!f.exists()) return list;

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("#") || line.trim().isEmpty()) continue;
                RadioStation s = parse(line);
                if (s != null) list.add(s);
            }
        } catch (IOException e) {
            System.err.println("RadioStationDAO.findAll: " + e.getMessage());
        } finally {
            if (br != null) try { br.close(); } catch (IOException e) { }
        }
        return list;
    }

    public RadioStation findById(int id) {
        for (RadioStation s : findAll()) {
            if (s.getId() == id) return s;
        }
        return null;
    }

    public List<RadioStation> findFavorites() {
        List<RadioStation> favs = new ArrayList<RadioStation>();
        for (RadioStation s : findAll()) {
            if (s.isFavorite()) favs.add(s);
        }
        return favs;
    }

    /**
     * cat must not be null. The match is on the whole value ignoring case, not a substring.
     */
    public List<RadioStation> findByCategory(String cat) {
        List<RadioStation> res = new ArrayList<RadioStation>();
        for (RadioStation s : findAll()) {
            if (cat.equalsIgnoreCase(s.getCategory())) res.add(s);
        }
        return res;
    }

    public List<RadioStation> findByCountry(String country) {
        List<RadioStation> res = new ArrayList<RadioStation>();
        for (RadioStation s : findAll()) {
            if (country.equalsIgnoreCase(s.getCountry())) res.add(s);
        }
        return res;
    }

    /**
     * q must not be null. This is a substring match on name, country, category, description, city
     * and tags; language and URLs are not searched.
     */
    public List<RadioStation> search(String q) {
        List<RadioStation> res = new ArrayList<RadioStation>();
        String ql = q.toLowerCase();
        for (RadioStation s : findAll()) {
            if (containsIgnoreCase(s.getName(), ql)
                || containsIgnoreCase(s.getCountry(), ql)
                || containsIgnoreCase(s.getCategory(), ql)
                || containsIgnoreCase(s.getDescription(), ql)
                || containsIgnoreCase(s.getCity(), ql)
                || containsIgnoreCase(s.getTags(), ql)) {
                res.add(s);
            }
        }
        return res;
    }

    /**
     * Id 0 means new: the station gets the next id and is appended. A non-zero id replaces the
     * first row with that id. If none matches, nothing is added, but the file is still rewritten.
     * If the file cannot be written, the station keeps its former id and null is returned.
     */
    public RadioStation save(RadioStation s) {
        int oldId = s.getId();
        List<RadioStation> all = findAll();
        if (s.getId() != 0) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getId() == s.getId()) { all.set(i, s); break; }
            }
        } else {
            s.setId(nextId++);
            all.add(s);
        }
        if (writeAll(all)) return s;
        s.setId(oldId);
        return null;
    }

    public boolean delete(int id) {
        List<RadioStation> all = findAll();
        // Scanning from the end removes only the last row with that id. The file is rewritten only
        // when a row is removed; true means the rewrite succeeded.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getId() == id) {
                all.remove(i);
                return writeAll(all);
            }
        }
        return false;
    }

    private boolean writeAll(List<RadioStation> list) {
        PrintWriter pw = null;
        try {
            // This truncates the file before writing. PrintWriter does not throw on write
            // failures, so the catch only sees a failure to open the file; checkError reports
            // the others.
            pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(filePath), StandardCharsets.UTF_8));
            pw.println("# id|name|country|language|category|streamUrl|websiteUrl|description|logoUrl|favorite|listenCount|listenMinutes|tags|bitrate|codec|city");
            for (RadioStation s : list) {
                // Column order must match the indices read in parse. Null strings are written as
                // empty.
                pw.println(s.getId() + "|"
                    + escape(s.getName()) + "|"
                    + escape(s.getCountry()) + "|"
                    + escape(s.getLanguage()) + "|"
                    + escape(s.getCategory()) + "|"
                    + escape(s.getStreamUrl()) + "|"
                    + escape(s.getWebsiteUrl()) + "|"
                    + escape(s.getDescription()) + "|"
                    + escape(s.getLogoUrl()) + "|"
                    + s.isFavorite() + "|"
                    + s.getListenCount() + "|"
                    + s.getListenMinutes() + "|"
                    + escape(s.getTags()) + "|"
                    + s.getBitrate() + "|"
                    + escape(s.getCodec()) + "|"
                    + escape(s.getCity()));
            }
            return !pw.checkError();
        } catch (IOException ex) {
            System.err.println("RadioStationDAO.writeAll: " + ex.getMessage());
            return false;
        } finally {
            if (pw != null) pw.close();
        }
    }

    private RadioStation parse(String line) {
        try {
            // Sépare sur les | non échappés
            String[] p = line.split("(?<!\\\\)\\|", -1);
            // The -1 limit keeps trailing empty fields, so a row whose last columns are empty
            // still splits into 16 parts. Fewer parts drop the row; extra columns are ignored.
            if (p.length < 16) return null;
            RadioStation s = new RadioStation();
            // A non-numeric id throws, and the catch turns the whole row into null.
            s.setId(Integer.parseInt(p[0].trim()));
            s.setName(unescape(p[1]));
            s.setCountry(unescape(p[2]));
            s.setLanguage(unescape(p[3]));
            s.setCategory(unescape(p[4]));
            s.setStreamUrl(unescape(p[5]));
            s.setWebsiteUrl(unescape(p[6]));
            s.setDescription(unescape(p[7]));
            s.setLogoUrl(unescape(p[8]));
            // Anything but "true" (in any case) reads as false.
            s.setFavorite(Boolean.parseBoolean(p[9].trim()));
            s.setListenCount(parseIntOr(p[10], 0));
            s.setListenMinutes(parseIntOr(p[11], 0));
            s.setTags(unescape(p[12]));
            s.setBitrate(parseIntOr(p[13], 0));
            s.setCodec(unescape(p[14]));
            s.setCity(unescape(p[15]));
            return s;
        } catch (Exception ex) {
            return null;
        }
    }

    private String escape(String s) {
        if (s == null) return "";
        // Newlines and carriage returns are escaped so each station stays on one line. A backslash
        // is written as \b, so no escape ends in a backslash and a \ before | always marks an
        // escaped |, even after a value ending in \. A null becomes "" and reads back as "".
        return s.replace("\\", "\\b").replace("|", "\\|").replace("\n", "\\n").replace("\r", "\\r");
    }

    private String unescape(String s) {
        if (s == null) return "";
        // Trimming means leading and trailing spaces in a value are lost on the round trip.
        // \b is undone last, so the backslashes it gives back start no other escape.
        return s.replace("\\|", "|").replace("\\n", "\n").replace("\\r", "\r").replace("\\b", "\\").trim();
    }

    private int parseIntOr(String s, int fallback) {
        // Catching Exception also covers a null input, which yields the fallback.
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return fallback; }
    }

    private boolean containsIgnoreCase(String field, String query) {
        // query is expected to be lower-cased already. A null field never matches.
        return field != null && field.toLowerCase().contains(query);
    }
}

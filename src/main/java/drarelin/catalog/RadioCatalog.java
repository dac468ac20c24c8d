/*
 * Builds a fixed, in-memory catalog of internet radio stations once, when the class is
 * initialised, and answers read-only lookups over it. A static initializer calls add for each row,
 * and add wraps the row's twelve values in an immutable Entry and appends it to one shared static
 * list. The order of those calls is therefore the catalog order, and every lookup walks the list
 * in that order. search keeps the rows that pass exact, case-insensitive filters on country code,
 * category, language and codec, then a lowercase substring test over several text fields. Four
 * listing methods return sorted, deduplicated value lists headed by a catch-all label, and for
 * codes, categories and languages that label is the one search skips.
 */
package drarelin.catalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Every member is static, so the catalog is the class itself. The first call to any method
 * triggers class initialisation, which runs the whole static block before that call proceeds.
 * Java's class-initialisation rules also mean no thread can see ALL half-filled.
 */
public class RadioCatalog {

    /**
     * An immutable station record whose fields are public and final, with no getters. Because
     * every String field is final and String is immutable, an Entry cannot change after
     * construction. search assumes name, country, category and description are non-null: it calls
     * toLowerCase on them unguarded, so a null there would throw during a text query. tags and
     * city are null-checked and may be null.
     */
    public static class Entry {
        /**
         * These fields are declared in a different order from the constructor parameters, so read
         * the constructor, not this list, when writing a new row.
         */
        public final String name, countryCode, country, language, category,
            streamUrl, city, codec, description, website, tags;
        /**
         * Copied as given from each row. The table uses 64, 128, 192, 256 and 320. No code in this
         * class compares it with the codec or the stream URL, and search never filters on it.
         */
        public final int bitrate;

        /**
         * bitrate sits between city and codec here. Every other parameter is a String, so a row
         * that swaps two of its text values still compiles and silently files a value under the
         * wrong field. Only a misplaced bitrate is caught by the compiler.
         */
        public Entry(String name, String countryCode, String country,
                String language, String category, String streamUrl,
                String city, int bitrate, String codec,
                String description, String website, String tags) {
            // Each value is stored as passed, with no trimming, case change or null check, so the
            // row data in the static block is exactly what callers and search see.
            this.name = name; this.countryCode = countryCode;
            this.country = country; this.language = language;
            this.category = category; this.streamUrl = streamUrl;
            this.city = city; this.bitrate = bitrate; this.codec = codec;
            // tags holds one comma-separated string, not a list. search tests it as a plain
            // substring, so a query can match across a comma or inside a longer tag.
            this.description = description; this.website = website; this.tags = tags;
        }
    }

    /**
     * The single backing list. It is an ArrayList that only add writes to, and add is private and
     * called only from the static block. After initialisation the list never changes, which is why
     * getAll can hand out a live read-only view and the listing methods can recompute from it on
     * each call.
     */
    private static final List<Entry> ALL = new ArrayList<>();

    static {
        // ── FRANCE ──────────────────────────────────────────────────────
        add("France Inter","FR","France","Francais","Generaliste","https://icecast.radiofrance.fr/franceinter-midfi.mp3","Paris",128,"MP3","La premiere radio de France — info, culture, humour","https://www.franceinter.fr","actualites,culture,politique,humour");
        // Each row passes, in order, name, country code, country name, language, category, stream
        // URL, city, bitrate, codec, description, website and tags. That order is add's parameter
        // order, which forwards them unchanged to the Entry constructor.
        add("France Culture","FR","France","Francais","Culture","https://icecast.radiofrance.fr/franceculture-midfi.mp3","Paris",128,"MP3","Documentaires, debats intellectuels, creation sonore","https://www.franceculture.fr","culture,philosophie,histoire,arts");
        add("France Info","FR","France","Francais","Information","https://icecast.radiofrance.fr/franceinfo-midfi.mp3","Paris",128,"MP3","L'actualite en continu 24h/24 7j/7","https://www.franceinfo.fr","actualites,politique,economie");
        add("France Musique","FR","France","Francais","Musique classique","https://icecast.radiofrance.fr/francemusique-midfi.mp3","Paris",128,"MP3","Classique, jazz, opera et musiques du monde","https://www.francemusique.fr","classique,jazz,opera,contemporain");
        // The category "Musique" is shared by rows in several countries. With category "Musique",
        // search returns all of them in catalog order. It does not return rows filed as "Musique
        // classique", because the category filter is an exact match.
        add("FIP","FR","France","Francais","Musique","https://icecast.radiofrance.fr/fip-midfi.mp3","Paris",128,"MP3","Musique eclectique sans animateur, 24h/24","https://www.fip.fr","eclectique,world,jazz,indie,soul");
        // Category "Rock" is one of several rock-related values. Filtering on "Rock" returns this
        // row but not rows whose category is "Pop/Rock" or "Rock/Pop", because the test is
        // equalsIgnoreCase. A free-text query "rock" does reach those rows, since it is a
        // substring test on category, name, tags and more.
        add("FIP Rock","FR","France","Francais","Rock","https://icecast.radiofrance.fr/fiprock-midfi.mp3","Paris",128,"MP3","FIP consacree au rock toutes generations","https://www.fip.fr/rock","rock,alternative,indie");
        add("FIP Jazz","FR","France","Francais","Jazz","https://icecast.radiofrance.fr/fipjazz-midfi.mp3","Paris",128,"MP3","FIP : le jazz sous toutes ses formes","https://www.fip.fr/jazz","jazz,blues,soul,bop");
        add("FIP Groove","FR","France","Francais","Funk/Soul","https://icecast.radiofrance.fr/fipgroove-midfi.mp3","Paris",128,"MP3","Funk, soul, disco et groove","https://www.fip.fr/groove","funk,soul,disco,groove");
        add("FIP Reggae","FR","France","Francais","Reggae","https://icecast.radiofrance.fr/fipreggae-midfi.mp3","Paris",128,"MP3","Reggae, dub et musiques jamaicaines","https://www.fip.fr/reggae","reggae,dub,ska,dancehall");
        add("FIP World","FR","France","Francais","World","https://icecast.radiofrance.fr/fipworld-midfi.mp3","Paris",128,"MP3","Musiques du monde entier","https://www.fip.fr/world","world,global,ethnique,international");
        add("FIP Electro","FR","France","Francais","Electronique","https://icecast.radiofrance.fr/fipelectro-midfi.mp3","Paris",128,"MP3","Electronica, ambient, techno et house","https://www.fip.fr/electro","electro,techno,house,ambient");
        add("FIP Metal","FR","France","Francais","Metal","https://icecast.radiofrance.fr/fipmetal-midfi.mp3","Paris",128,"MP3","Metal, doom, stoner et hard rock","https://www.fip.fr/metal","metal,hard-rock,doom,stoner");
        // This row reuses the website of the main row in the same group. No code here treats
        // website as a key or searches it, so the repetition has no effect on lookups.
        add("FIP Nouveautes","FR","France","Francais","Musique","https://icecast.radiofrance.fr/fipnouveautes-midfi.mp3","Paris",128,"MP3","Les dernieres sorties musicales","https://www.fip.fr","nouveautes,sorties,actuel");
        // Several rows below share category "Hip-Hop" and the same website. getCategories
        // collapses the category to a single "Hip-Hop" entry, while search still returns each row
        // separately.
        add("Mouv'","FR","France","Francais","Hip-Hop","https://icecast.radiofrance.fr/mouv-midfi.mp3","Paris",128,"MP3","Hip-hop, RnB, trap et musiques urbaines","https://www.mouv.fr","hiphop,rnb,rap,urban,trap");
        add("Mouv' Rap Francais","FR","France","Francais","Hip-Hop","https://icecast.radiofrance.fr/mouvrapfr-midfi.mp3","Paris",128,"MP3","100% rap francais","https://www.mouv.fr","rap,francais,hiphop");
        add("Mouv' Rap US","FR","France","Francais","Hip-Hop","https://icecast.radiofrance.fr/mouvrapus-midfi.mp3","Paris",128,"MP3","Rap americain : hits et classiques","https://www.mouv.fr","rap,us,hiphop,american");
        // Category "RnB" is distinct from "Hip-Hop" even though the tags overlap. A category
        // filter picks one or the other, while the query "rnb" matches rows in both through their
        // tags.
        add("Mouv' RnB","FR","France","Francais","RnB","https://icecast.radiofrance.fr/mouvrnb-midfi.mp3","Paris",128,"MP3","Rhythm and Blues, soul moderne","https://www.mouv.fr","rnb,soul,pop");
        add("Mouv' Dancehall","FR","France","Francais","Reggae","https://icecast.radiofrance.fr/mouvdancehall-midfi.mp3","Paris",128,"MP3","Dancehall, afrobeat et musiques caribeeennes","https://www.mouv.fr","dancehall,afrobeat,carribean");
        add("France Bleu Paris","FR","France","Francais","Generaliste","https://icecast.radiofrance.fr/franceblueparis-midfi.mp3","Paris",128,"MP3","La radio locale de Paris et Ile-de-France","https://www.francebleu.fr/paris","paris,local,idf");
        add("France Bleu Provence","FR","France","Francais","Generaliste","https://icecast.radiofrance.fr/francebleuaxprovence-midfi.mp3","Aix-en-Provence",128,"MP3","La radio de Provence","https://www.francebleu.fr/provence","provence,marseille,local");
        add("France Bleu Alsace","FR","France","Francais","Generaliste","https://icecast.radiofrance.fr/francebleualzace-midfi.mp3","Strasbourg",128,"MP3","La radio d'Alsace","https://www.francebleu.fr/alsace","alsace,strasbourg,local");
        // Bitrate 64 is the lowest value in the table. The description and tags mention Africa,
        // yet the country code is "FR", so a country filter of "SN" does not return this row.
        add("RFI Monde","FR","France","Francais","Information","https://rfimonde64k.ice.infomaniak.ch/rfimonde-64.mp3","Paris",64,"MP3","Radio France Internationale — Afrique et monde","https://www.rfi.fr","international,afrique,monde");
        // This URL uses plain http and carries a query string. add stores the whole string
        // unchanged, and nothing in this class parses or normalises URLs.
        add("RTL","FR","France","Francais","Generaliste","http://icecast.rtl.fr/rtl-1-44-128?listen=webCwsBCggNCQgLDQUGBAcGBg","Paris",128,"MP3","La radio commerciale la plus ecoutee de France","https://www.rtl.fr","generaliste,info,divertissement");
        // A URL with an explicit port is likewise kept verbatim. The catalog only holds the text;
        // how it is opened is up to the caller.
        add("Europe 1","FR","France","Francais","Generaliste","http://ais-live.cloud-services.paris:8000/europe1.mp3","Paris",128,"MP3","Actualites, debats et programmes de societe","https://www.europe1.fr","actualites,debats,societe");
        add("RMC","FR","France","Francais","Sport/Info","https://audio.bfmtv.com/rmclive_128.mp3","Paris",128,"MP3","Info, sport et grands debats","https://rmc.bfmtv.com","sport,info,foot,debats");
        add("NRJ","FR","France","Francais","Hit Radio","https://scdn.nrjaudio.fm/fr/30001/mp3_128.mp3","Paris",128,"MP3","Les hits du moment — radio jeune","https://www.nrj.fr","hits,pop,rnb,urban");
        add("Skyrock","FR","France","Francais","Hip-Hop","https://icecast.skyrock.net/s/natio_mp3_128k","Paris",128,"MP3","Le son urban francais — rap et RnB","https://www.skyrock.com","hiphop,rap,rnb,urban");
        // Category "Nostalgie" matches the station name. A query "nostalgie" therefore hits this
        // row through name, category and tags, but the row is still added to the result only once,
        // because the fields are OR-ed into a single boolean.
        add("Nostalgie","FR","France","Francais","Nostalgie","https://scdn.nrjaudio.fm/fr/30605/mp3_128.mp3","Paris",128,"MP3","Les tubes des annees 70/80/90","https://www.nostalgie.fr","oldies,80s,70s,nostalgie");
        // The category value contains a slash, but the category filter compares the whole string.
        // Only "Pop/Varietes" selects it. "Pop" alone does not, although a free-text "pop" does
        // through the substring test.
        add("Cherie FM","FR","France","Francais","Pop/Varietes","https://scdn.nrjaudio.fm/fr/30201/mp3_128.mp3","Paris",128,"MP3","Varietes francaises et internationales","https://www.cheriefm.fr","varietes,pop,chanson");
        add("Fun Radio","FR","France","Francais","Electronique","https://funradio.ice.infomaniak.ch/funradio-high.mp3","Paris",128,"MP3","Electro, dance et clubbing","https://www.funradio.fr","electro,dance,club,edm");
        add("Radio Classique","FR","France","Francais","Musique classique","https://radioclassique.ice.infomaniak.ch/radioclassique-high.mp3","Paris",128,"MP3","Musique classique et culture","https://www.radioclassique.fr","classique,opera,orchestre");
        add("BFM Business","FR","France","Francais","Economie","https://audio.bfmtv.com/bfmbusiness_128.mp3","Paris",128,"MP3","Economie, finance, entrepreneuriat","https://bfmbusiness.bfmtv.com","economie,finance,bourse,business");
        add("Oui FM","FR","France","Francais","Rock","https://ouifm.ice.infomaniak.ch/ouifm-high.mp3","Paris",128,"MP3","Rock classique et alternatif","https://www.ouifm.fr","rock,alternative,classicrock");
        add("Jazz Radio","FR","France","Francais","Jazz","https://jazzradio.ice.infomaniak.ch/jazzradio-high.mp3","Lyon",128,"MP3","Jazz, blues et soul","https://www.jazzradio.fr","jazz,blues,soul,swing");
        add("Latina","FR","France","Francais","Latino","https://latina.ice.infomaniak.ch/latina-high.mp3","Paris",128,"MP3","Salsa, reggaeton, cumbia et latin vibes","https://www.latina.fr","latin,salsa,reggaeton,cumbia");
        // Language is independent of country. This row has country "FR" and language "Arabe", so a
        // language filter of "Arabe" returns it alongside rows from Morocco, Algeria, Tunisia,
        // Qatar and others.
        add("Radio Orient","FR","France","Arabe","World","https://radioorient.ice.infomaniak.ch/radioorient-high.mp3","Paris",128,"MP3","Musiques et culture du monde arabe","https://www.radioorient.com","arabe,orient,rai,chaabi");
        add("Radio Nova","FR","France","Francais","World/Urbain","https://radionova.ice.infomaniak.ch/radionova-high.mp3","Paris",128,"MP3","World, funk, soul, new wave — la radio crea","https://www.nova.fr","world,funk,soul,alternatif");
        // City is part of the free-text search, so a query "annecy" finds this row even though
        // neither name nor description contains it.
        add("Radio Meuh","FR","France","Francais","Electronique","https://radioetloisirs.fr/radiomeuh","Annecy",128,"MP3","Musiques electroniques independantes","https://www.radiomeuh.com","electro,indie,electronique");
        add("Voltage","FR","France","Francais","Hit Radio","https://voltage.ice.infomaniak.ch/voltage-high.mp3","Paris",128,"MP3","Les hits d'aujourd'hui","https://www.voltage.fr","hits,pop,dancepop");
        add("TSF Jazz","FR","France","Francais","Jazz","https://tsfjazz.ice.infomaniak.ch/tsfjazz-high.mp3","Paris",128,"MP3","Jazz parisien — standards et creation","https://www.tsfjazz.com","jazz,standards,paris");
        add("RCJ Radio","FR","France","Francais","Culture","https://rcjradio.ice.infomaniak.ch/rcjradio-high.mp3","Paris",128,"MP3","Radio communautaire juive de France","https://www.rcjradio.com","culture,communaute,juive");
        // The only row with category "Religion". getCategories still lists it, because every
        // distinct category appears exactly once, however rare.
        add("Frequence Protestante","FR","France","Francais","Religion","https://frequenceprotestante.ice.infomaniak.ch/frequenceprotestante-high.mp3","Paris",128,"MP3","Emission protestante et spiritualite","https://www.frequenceprotestante.com","religion,protestant,spiritualite");
        add("Radio Courtoisie","FR","France","Francais","Culture","https://listen.radioking.com/radio/285992/stream/330274","Paris",128,"MP3","Tradition, culture et patrimoine","https://www.radiocourtoisie.fr","tradition,culture,patrimoine");

        // ── BELGIQUE ─────────────────────────────────────────────────────
        add("RTBF La Premiere","BE","Belgique","Francais","Generaliste","https://radios.rtbf.be/laprem1ere-128.mp3","Bruxelles",128,"MP3","La radio publique belge francophone numero 1","https://www.rtbf.be/radio/lapremiere","generaliste,info,belgique");
        // Rows for Belgium use code "BE" and country name "Belgique". The code drives the country
        // filter; the name is reachable only through free text.
        add("RTBF Pure FM","BE","Belgique","Francais","Musique","https://radios.rtbf.be/pure-128.mp3","Bruxelles",128,"MP3","Musique dance et electro belge","https://www.rtbf.be/radio/pure","dance,electro,pop");
        add("RTBF Classic 21","BE","Belgique","Francais","Rock","https://radios.rtbf.be/classic21-128.mp3","Bruxelles",128,"MP3","Rock des annees 60 a 2000","https://www.rtbf.be/radio/classic21","rock,classic,60s,70s,80s");
        add("RTBF Musiq3","BE","Belgique","Francais","Musique classique","https://radios.rtbf.be/musiq3-128.mp3","Bruxelles",128,"MP3","Musique classique et culture","https://www.rtbf.be/radio/musiq3","classique,opera,musique");
        add("VivaCite","BE","Belgique","Francais","Generaliste","https://radios.rtbf.be/vivacite-128.mp3","Bruxelles",128,"MP3","Proximite, sport et divertissement","https://www.rtbf.be/radio/vivacite","local,sport,divertissement");
        add("BEL RTL","BE","Belgique","Francais","Hit Radio","https://stream.bel-rtl.be/bel-rtl.mp3","Bruxelles",128,"MP3","Les hits et l'info en Belgique","https://www.belrtl.be","hits,info,belgique");
        add("NRJ Belgique","BE","Belgique","Francais","Hit Radio","https://scdn.nrjaudio.fm/be/30022/mp3_128.mp3","Bruxelles",128,"MP3","NRJ la version belge","https://www.nrj.be","hits,jeunes,pop");
        add("Radio Contact","BE","Belgique","Francais","Pop","https://stream.radiocontact.be/radiocontact-128k.mp3","Bruxelles",128,"MP3","Pop, hits et bonne humeur","https://www.radiocontact.be","pop,hits,bonne-humeur");

        // ── SUISSE ───────────────────────────────────────────────────────
        add("RTS La Premiere","CH","Suisse","Francais","Generaliste","https://stream.srg-ssr.ch/la-1ere/mp3_128.mp3","Geneve",128,"MP3","La radio publique romande N.1","https://www.rts.ch/la-1ere","generaliste,info,suisse");
        add("RTS Espace 2","CH","Suisse","Francais","Culture","https://stream.srg-ssr.ch/espace-2/mp3_128.mp3","Geneve",128,"MP3","Musique classique et culture romande","https://www.rts.ch/espace-2","classique,culture,arts");
        add("RTS Couleur 3","CH","Suisse","Francais","Musique","https://stream.srg-ssr.ch/couleur3/mp3_128.mp3","Geneve",128,"MP3","Radio jeune, actuelle et decalee","https://www.rts.ch/couleur3","jeune,actuel,alternatif");
        // Swiss rows carry different languages under the same code "CH". Combining country "CH"
        // with language "Francais" keeps the French-language ones and drops those in "Allemand" or
        // "Italien".
        add("Radio Swiss Classic","CH","Suisse","Francais","Musique classique","https://stream.srg-ssr.ch/rsc_fr/mp3_128.mp3","Berne",128,"MP3","Musique classique 24h/24 sans publicite","https://www.radioswissclassic.ch","classique,sans-pub");
        add("Radio Swiss Jazz","CH","Suisse","Francais","Jazz","https://stream.srg-ssr.ch/rsj/mp3_128.mp3","Berne",128,"MP3","Jazz et blues 24h/24 sans publicite","https://www.radioswissjazz.ch","jazz,blues,sans-pub");
        add("Radio Swiss Pop","CH","Suisse","Francais","Pop","https://stream.srg-ssr.ch/rsp/mp3_128.mp3","Berne",128,"MP3","Pop internationale 24h/24 sans publicite","https://www.radioswisspop.ch","pop,international,sans-pub");
        // Language "Allemand" appears here and in the German section. The language filter
        // "Allemand" therefore returns rows from both "CH" and "DE".
        add("SRF 1","CH","Suisse","Allemand","Generaliste","https://stream.srg-ssr.ch/srf-1/mp3_128.mp3","Zurich",128,"MP3","La radio de service public suisse-allemand","https://www.srf.ch/radio-srf-1","generaliste,suisse-allemand");
        add("SRF 3","CH","Suisse","Allemand","Musique","https://stream.srg-ssr.ch/srf-3/mp3_128.mp3","Zurich",128,"MP3","Pop, rock et news en Suisse allemande","https://www.srf.ch/radio-srf-3","pop,rock,news");
        add("SRF Musikwelle","CH","Suisse","Allemand","Folk","https://stream.srg-ssr.ch/srf-musikwelle/mp3_128.mp3","Zurich",128,"MP3","Musique folklorique et de chambre suisse","https://www.srf.ch/musikwelle","folk,chanson,suisse");
        add("RSI La Rete 1","CH","Suisse","Italien","Generaliste","https://stream.srg-ssr.ch/rsi-la-rete-1/mp3_128.mp3","Lugano",128,"MP3","La radio publique italo-suisse","https://www.rsi.ch/la-rete-1","generaliste,tessin");

        // ── CANADA ───────────────────────────────────────────────────────
        add("Radio-Canada Premiere","CA","Canada","Francais","Generaliste","https://cbcmp3.ic.llnwd.net/stream/cbcmp3_ici_premiere_mtl","Montreal",128,"MP3","La radio publique canadienne francophone","https://ici.radio-canada.ca/premiere","generaliste,info,canada");
        // Canadian rows mix "Francais" and "Anglais". With code "CA" and no language filter, both
        // kinds come back in table order.
        add("Radio-Canada Musique","CA","Canada","Francais","Musique classique","https://cbcmp3.ic.llnwd.net/stream/cbcmp3_ici_musique_mtl","Montreal",128,"MP3","Musique classique, jazz et musiques du monde","https://ici.radio-canada.ca/musique","classique,jazz,world");
        add("CBC Radio One","CA","Canada","Anglais","Generaliste","https://cbcmp3.ic.llnwd.net/stream/cbcmp3_cbc_r1_tor","Toronto",128,"MP3","Canada's public radio broadcaster","https://www.cbc.ca/radio","generaliste,info,canada");
        add("CBC Music","CA","Canada","Anglais","Musique","https://cbcmp3.ic.llnwd.net/stream/cbcmp3_cbc_r2_mtl","Toronto",128,"MP3","Canadian music 24/7","https://www.cbcmusic.ca","pop,rock,canadian");
        // A query "montreal" matches this row twice over, through city and tags. A query
        // "montréal" with an accent does not, because contains compares characters exactly and the
        // stored text is unaccented.
        add("CJAD 800","CA","Canada","Anglais","Information","https://ais-sa2.cdnstream1.com/2552_128.mp3","Montreal",128,"MP3","Montreal's news, traffic and weather","https://www.cjad.com","news,montreal,anglophone");

        // ── ROYAUME-UNI ──────────────────────────────────────────────────
        add("BBC Radio 1","UK","Royaume-Uni","Anglais","Hit Radio","https://stream.live.vc.bbcmedia.co.uk/bbc_radio_one","London",128,"AAC","Pop, dance and new music for young listeners","https://www.bbc.co.uk/radio1","pop,dance,indie,bbc");
        // The codec "AAC" appears for the first time in this section. A format filter "aac"
        // returns these rows, since equalsIgnoreCase ignores case, while the filter value "Tous"
        // turns the codec test off.
        add("BBC Radio 1Xtra","UK","Royaume-Uni","Anglais","Hip-Hop","https://stream.live.vc.bbcmedia.co.uk/bbc_1xtra","London",128,"AAC","UK hip-hop, RnB, dancehall and grime","https://www.bbc.co.uk/1xtra","hiphop,rnb,grime,uk");
        add("BBC Radio 2","UK","Royaume-Uni","Anglais","Pop/Rock","https://stream.live.vc.bbcmedia.co.uk/bbc_radio_two","London",128,"AAC","Adult contemporary music and entertainment","https://www.bbc.co.uk/radio2","pop,rock,adult-contemporary");
        add("BBC Radio 3","UK","Royaume-Uni","Anglais","Musique classique","https://stream.live.vc.bbcmedia.co.uk/bbc_radio_three","London",128,"AAC","Classical music, jazz and arts","https://www.bbc.co.uk/radio3","classical,jazz,arts,opera");
        add("BBC Radio 4","UK","Royaume-Uni","Anglais","Generaliste","https://stream.live.vc.bbcmedia.co.uk/bbc_radio_fourfm","London",128,"AAC","Speech-based: news, drama, comedy, arts","https://www.bbc.co.uk/radio4","news,drama,comedy,arts");
        add("BBC Radio 4 Extra","UK","Royaume-Uni","Anglais","Culture","https://stream.live.vc.bbcmedia.co.uk/bbc_radio_four_extra","London",128,"AAC","Classic BBC radio programmes","https://www.bbc.co.uk/radio4extra","classic,comedy,drama");
        add("BBC Radio 5 Live","UK","Royaume-Uni","Anglais","Sport/Info","https://stream.live.vc.bbcmedia.co.uk/bbc_radio_five_live","London",128,"AAC","News and live sports coverage","https://www.bbc.co.uk/radio5live","sport,news,football");
        add("BBC Radio 6 Music","UK","Royaume-Uni","Anglais","Alternatif","https://stream.live.vc.bbcmedia.co.uk/bbc_6music","London",128,"AAC","Alternative, indie and eclectic music","https://www.bbc.co.uk/6music","alternative,indie,eclectic");
        add("BBC World Service","UK","Royaume-Uni","Anglais","Information","https://stream.live.vc.bbcmedia.co.uk/bbc_world_service","London",128,"AAC","International news and features","https://www.bbc.co.uk/worldservice","international,news,world");
        add("BBC Asian Network","UK","Royaume-Uni","Anglais","World","https://stream.live.vc.bbcmedia.co.uk/bbc_asian_network","London",128,"AAC","British Asian music and culture","https://www.bbc.co.uk/asiannetwork","asian,bhangra,bollywood");
        // Codec returns to "MP3" inside the same country. Codec is per row, not per country or
        // section.
        add("Jazz FM","UK","Royaume-Uni","Anglais","Jazz","https://edge-bauerall-01-gos2.sharp-stream.com/jazz.mp3","London",128,"MP3","The UK's only national jazz station","https://www.jazzfm.com","jazz,blues,soul");
        add("Absolute Radio","UK","Royaume-Uni","Anglais","Rock","https://ais-edge09-live365-dal02.cdnstream.com/a97669","London",128,"MP3","Classic rock and new indie","https://www.absoluteradio.co.uk","rock,indie,classic");
        add("Classic FM","UK","Royaume-Uni","Anglais","Musique classique","https://media-ice.musicradio.com/ClassicFMMP3","London",128,"MP3","The UK's most popular classical music station","https://www.classicfm.com","classical,orchestral,relaxing");
        // Category "Actualites" is a different value from "Information". A category filter on one
        // never returns rows filed under the other.
        add("LBC 97.3","UK","Royaume-Uni","Anglais","Actualites","https://media-ice.musicradio.com/LBCUK","London",128,"MP3","Leading Britain's Conversation — live phone-ins","https://www.lbc.co.uk","news,talk,politics,debate");
        add("talkSPORT","UK","Royaume-Uni","Anglais","Sport","https://stream.talksport.com/ts-uk.mp3","London",128,"MP3","The world's biggest sports radio station","https://talksport.com","sport,football,cricket,rugby");
        add("Kisstory","UK","Royaume-Uni","Anglais","Hip-Hop","https://edge-bauerhits-04-gos2.sharp-stream.com/kisstory.mp3","London",128,"MP3","Old skool and anthems — hip-hop, RnB, dance","https://www.kisstory.co.uk","oldskool,hiphop,rnb,anthems");
        add("NME Radio","UK","Royaume-Uni","Anglais","Indie","https://listening.nmefm.com/radio/8000/radio.mp3","London",128,"MP3","New music from NME","https://www.nme.com","indie,newmusic,alternative");

        // ── USA ──────────────────────────────────────────────────────────
        add("NPR","US","Etats-Unis","Anglais","Information","https://npr-ice.streamguys1.com/live.mp3","Washington",128,"MP3","National Public Radio","https://www.npr.org","news,culture,science,politics");
        // Rows for the United States use code "US" and country name "Etats-Unis". A query "etats"
        // matches every one of them through the country field.
        add("WNYC 93.9","US","Etats-Unis","Anglais","Culture","https://fm939.wnyc.org/wnycfm","New York",128,"MP3","New York's premier public radio station","https://www.wnyc.org","culture,talk,nyc");
        add("KCRW","US","Etats-Unis","Anglais","Musique","https://kcrw.streamguys1.com/kcrw_music.mp3","Los Angeles",128,"MP3","Eclectic music and NPR news from LA","https://www.kcrw.com","eclectic,indie,world,la");
        add("KEXP","US","Etats-Unis","Anglais","Alternatif","https://kexp-mp3-128.streamguys1.com/kexp128.mp3","Seattle",128,"MP3","Where the music matters — alternative and indie","https://www.kexp.org","indie,alternative,seattle");
        add("WBGO Jazz","US","Etats-Unis","Anglais","Jazz","https://wbgo.streamguys1.com/wbgo128.mp3","Newark",128,"MP3","The jazz source — Newark, NJ","https://www.wbgo.org","jazz,blues,bop");
        add("KPBS","US","Etats-Unis","Anglais","Information","https://kpbs.streamguys1.com/kpbs128.mp3","San Diego",128,"MP3","Public radio for San Diego","https://www.kpbs.org","news,talk,sandiego");
        add("KUOW","US","Etats-Unis","Anglais","Information","https://kuow.streamguys1.com/kuow128.mp3","Seattle",128,"MP3","Seattle's NPR affiliate","https://www.kuow.org","news,seattle,npr");
        add("WAMU","US","Etats-Unis","Anglais","Information","https://wamu1.streamguys1.com/wamu.mp3","Washington",128,"MP3","88.5 FM — Washington's NPR station","https://www.wamu.org","news,npr,washington,dc");

        // ── SomaFM (San Francisco, USA) ─────────────────────────────────
        add("SomaFM Groove Salad","US","Etats-Unis","Anglais","Ambient","https://ice2.somafm.com/groovesalad-256-mp3","San Francisco",256,"MP3","A nicely chilled plate of ambient / downtempo beats","https://somafm.com/groovesalad","ambient,downtempo,chill");
        add("SomaFM Drone Zone","US","Etats-Unis","Anglais","Ambient","https://ice2.somafm.com/dronezone-256-mp3","San Francisco",256,"MP3","Served best late night, it is the absolutely perfect ambient","https://somafm.com/dronezone","ambient,drone,atmospheric");
        add("SomaFM Secret Agent","US","Etats-Unis","Anglais","Lounge","https://ice2.somafm.com/secretagent-256-mp3","San Francisco",256,"MP3","The soundtrack for your stylish, mysterious 60s spy fantasies","https://somafm.com/secretagent","lounge,spy,60s,exotica");
        add("SomaFM Indie Pop Rocks","US","Etats-Unis","Anglais","Indie","https://ice2.somafm.com/indiepop-256-mp3","San Francisco",256,"MP3","New and classic indie pop tracks","https://somafm.com/indiepop","indie,pop,alternative");
        add("SomaFM Lush","US","Etats-Unis","Anglais","Electronique","https://ice2.somafm.com/lush-256-mp3","San Francisco",256,"MP3","Sensuous and mellow female vocals, dream pop","https://somafm.com/lush","dreampop,female-vocals,shoegaze");
        // Category "Metal" is shared with rows elsewhere in the table. Filtering on it gathers all
        // of them in table order, whatever the country.
        add("SomaFM Metal Detector","US","Etats-Unis","Anglais","Metal","https://ice2.somafm.com/metal-256-mp3","San Francisco",256,"MP3","From the quiet to the loud — all forms of metal","https://somafm.com/metal","metal,heavymetal,thrash");

        // ── 181.FM (Virginia, USA) ───────────────────────────────────────
        add("181.FM Classic Rock","US","Etats-Unis","Anglais","Rock","https://listen.181fm.com/181-classicrock_128k.mp3","Waynesboro VA",128,"MP3","The best classic rock","https://www.181.fm","classicrock,70s,80s,rock");

        // ── ALLEMAGNE ────────────────────────────────────────────────────
        add("Deutschlandfunk","DE","Allemagne","Allemand","Information","https://st01.sslstream.dlf.de/dlf/01/128/mp3/stream.mp3","Cologne",128,"MP3","Nachrichten, Hintergrund und Kultur","https://www.deutschlandfunk.de","info,kultur,nachrichten");
        // The section header is only a comment. Membership in a country depends solely on the code
        // in each row, here "DE".
        add("Deutschlandfunk Kultur","DE","Allemagne","Allemand","Culture","https://st03.sslstream.dlf.de/dlf/03/128/mp3/stream.mp3","Berlin",128,"MP3","Kultur, Literatur und Wissenschaft","https://www.deutschlandfunkkultur.de","kultur,literatur,wissenschaft");
        add("Deutschlandfunk Nova","DE","Allemagne","Allemand","Sciences","https://st02.sslstream.dlf.de/dlf/02/128/mp3/stream.mp3","Cologne",128,"MP3","Wissen und Gesellschaft fur junge Erwachsene","https://www.deutschlandfunknova.de","wissen,jugend,wissenschaft");
        add("WDR 1 Live","DE","Allemagne","Allemand","Musique","https://wdr-1live-live.icecastssl.wdr.de/wdr/1live/live/mp3/128/stream.mp3","Cologne",128,"MP3","Pop, Rock und Indie fuer NRW","https://www1.wdr.de/radio/1live","pop,rock,indie,nrw");
        add("WDR 2","DE","Allemagne","Allemand","Generaliste","https://wdr-wdr2-ruhrgebiet.icecastssl.wdr.de/wdr/wdr2/ruhrgebiet/mp3/128/stream.mp3","Cologne",128,"MP3","Pop und Infos aus NRW","https://www1.wdr.de/radio/wdr2","pop,info,ruhrgebiet");
        // Category "Pop" is shared with rows from other countries. With country "Tous" and
        // category "Pop", search returns the pop rows from every country in catalog order.
        add("Bayern 3","DE","Allemagne","Allemand","Pop","https://br-br3-live.cast.addradio.de/br/br3/live/mp3/128/stream.mp3","Munich",128,"MP3","Hits und Infos aus Bayern","https://www.br.de/radio/bayern3","pop,hits,baviere");
        add("Bayern Klassik","DE","Allemagne","Allemand","Musique classique","https://br-brklassik-live.cast.addradio.de/br/brklassik/live/mp3/128/stream.mp3","Munich",128,"MP3","Klassische Musik aus Bayern","https://www.br.de/radio/br-klassik","classique,orchestre,opera");
        add("SWR3","DE","Allemagne","Allemand","Pop","https://dg-swr-https-swr3-live.cast.addradio.de/swr/swr3/live/mp3/128/stream.mp3","Baden-Baden",128,"MP3","Der Beste Mix aus Pop und Rock","https://www.swr3.de","pop,rock,mix");
        add("NDR 2","DE","Allemagne","Allemand","Pop","https://ndr-ndr2-niedersachsen.cast.addradio.de/ndr/ndr2/niedersachsen/mp3/128/stream.mp3","Hamburg",128,"MP3","Der beste Mix — Pop und Infos","https://www.ndr.de/radio/ndr2","pop,info,norddeutschland");
        add("Radio Hamburg","DE","Allemagne","Allemand","Pop","https://streaming.radiohamburg.de/rh-ohne-ica/mp3-128/stream.mp3","Hamburg",128,"MP3","Hit Radio aus Hamburg","https://www.radiohamburg.de","hits,hamburg,pop");
        // Country "DE" with language "Anglais". A language filter of "Anglais" returns this row
        // together with the British, American and Australian ones.
        add("Deutsche Welle","DE","Allemagne","Anglais","Information","https://rss.dw.com/xml/podcast_dwnachrichten_ger","Bonn",128,"MP3","Germany's international broadcaster","https://www.dw.com","international,german,news");

        // ── ESPAGNE ──────────────────────────────────────────────────────
        add("RNE Radio Nacional","ES","Espagne","Espagnol","Generaliste","https://playerservices.streamtheworld.com/api/livestream-redirect/RNER1.mp3","Madrid",128,"MP3","La radio publica espanola de referencia","https://www.rtve.es/radio","national,public,news");
        // The category is "Musique classique" while the tags use a local spelling. A query
        // "clasica" finds this row through its tags, and a query "classique" finds rows whose
        // fields use that word.
        add("RNE Radio Clasica","ES","Espagne","Espagnol","Musique classique","https://playerservices.streamtheworld.com/api/livestream-redirect/RNER2.mp3","Madrid",128,"MP3","Musica clasica, opera y jazz de la RNE","https://www.rtve.es/radio/radio-clasica","clasica,opera,jazz");
        add("RNE Radio 3","ES","Espagne","Espagnol","Alternatif","https://playerservices.streamtheworld.com/api/livestream-redirect/RNER3.mp3","Madrid",128,"MP3","Musica alternativa e independiente","https://www.rtve.es/radio/radio3","alternativa,indie,pop");
        add("Cadena SER","ES","Espagne","Espagnol","Information","https://playerservices.streamtheworld.com/api/livestream-redirect/CADENASER.mp3","Madrid",128,"MP3","La cadena de radio lider en Espana","https://cadenaser.com","noticias,deportes,lider");
        add("COPE","ES","Espagne","Espagnol","Generaliste","https://playerservices.streamtheworld.com/api/livestream-redirect/COPE.mp3","Madrid",128,"MP3","Informacion, deportes y opinion","https://www.cope.es","info,deporte,opinion");
        add("Onda Cero","ES","Espagne","Espagnol","Generaliste","https://playerservices.streamtheworld.com/api/livestream-redirect/ONDACERO.mp3","Madrid",128,"MP3","La radio que te imaginas","https://www.ondacero.es","generalista,entretenimiento");
        // The URL field holds one long string that contains a second address. It is stored and
        // returned as written. The codec here is "AAC", so an "MP3" format filter excludes this
        // row.
        add("Euskadi Irratia","ES","Espagne","Basque","Generaliste","https://cors.eu.org/https://icecast2.eitb.eus/live/radio/eitbgaztea/mp3/128/","Bilbao",128,"AAC","Radio publica del Pais Vasco en euskera","https://www.eitb.eus/eu/irratia","euzkadi,basque,regional");
        // Language "Catalan" is a value of its own. getLanguages lists it once, and a language
        // filter must name it exactly, ignoring case.
        add("Catalunya Radio","ES","Espagne","Catalan","Generaliste","https://dinamics.ccma.cat/pc.mp3/catradio/directe/catradio/streaming/mp3_160/","Barcelone",128,"MP3","La radio publica de Catalunya","https://www.ccma.cat/catradio","catalan,cataluya,regional");
        add("M80 Radio","ES","Espagne","Espagnol","Nostalgie","https://playerservices.streamtheworld.com/api/livestream-redirect/M80.mp3","Madrid",128,"MP3","Los mejores exitos de los 70, 80 y 90","https://www.m80radio.com","oldies,70s,80s,90s");

        // ── ITALIE ───────────────────────────────────────────────────────
        add("RAI Radio 1","IT","Italie","Italien","Generaliste","https://icestreaming.rai.it/1.mp3","Rome",128,"MP3","Il primo canale radiofonico della RAI","https://www.raiplaysound.it/radio1","generalista,notiziari,rai");
        add("RAI Radio 2","IT","Italie","Italien","Musique","https://icestreaming.rai.it/2.mp3","Rome",128,"MP3","Musica pop e intrattenimento leggero","https://www.raiplaysound.it/radio2","pop,musica,intrattenimento");
        add("RAI Radio 3","IT","Italie","Italien","Culture","https://icestreaming.rai.it/3.mp3","Rome",128,"MP3","Cultura, classica, teatro e letteratura","https://www.raiplaysound.it/radio3","cultura,classica,teatro");
        add("Radio Classica","IT","Italie","Italien","Musique classique","https://icecast.unitedradio.it/RadioClassica.mp3","Milan",128,"MP3","Musica classica 24 ore su 24","https://www.radioclassica.it","classica,orchestrale,opera");
        add("Virgin Radio","IT","Italie","Italien","Rock","https://icecast.unitedradio.it/Virgin.mp3","Milan",128,"MP3","Il meglio del rock italiano e internazionale","https://www.virginradio.it","rock,alternative,indie");
        add("Radio DeeJay","IT","Italie","Italien","Pop","https://playerservices.streamtheworld.com/api/livestream-redirect/RADIODEEJAY.mp3","Milan",128,"MP3","La radio dei giovani italiani","https://www.deejay.it","pop,dance,giovani");
        // "Varietes" is a separate category from the French "Pop/Varietes". getCategories lists
        // both, sorted by String.compareTo.
        add("Radio Italia","IT","Italie","Italien","Varietes","https://radioitaliasmi.ice.infomaniak.ch/radioitaliasmi-128.mp3","Milan",128,"MP3","Solo musica italiana","https://www.radioitalia.it","italiana,cantautori,pop-italiano");

        // ── PORTUGAL ─────────────────────────────────────────────────────
        add("RTP Antena 1","PT","Portugal","Portugais","Generaliste","https://streams.rtp.pt/liverepeater/antena1.mp3","Lisbonne",128,"MP3","A radio publica de Portugal","https://www.rtp.pt/antena1","nacional,noticias,cultura");
        add("RTP Antena 2","PT","Portugal","Portugais","Musique classique","https://streams.rtp.pt/liverepeater/antena2.mp3","Lisbonne",128,"MP3","Musica classica e erudita","https://www.rtp.pt/antena2","classica,erudita,opera");
        // "Rock/Pop" differs from "Pop/Rock" in the British section. Both survive deduplication in
        // getCategories because they are different strings.
        add("Antena 3","PT","Portugal","Portugais","Rock/Pop","https://streams.rtp.pt/liverepeater/antena3.mp3","Lisbonne",128,"MP3","Rock, pop e musica alternativa","https://www.rtp.pt/antena3","rock,pop,alternativa");
        add("Radio Comercial","PT","Portugal","Portugais","Pop","https://radioportugal.ice.infomaniak.ch/radio-comercial.mp3","Lisbonne",128,"MP3","A radio mais ouvida de Portugal","https://www.radiocomercial.iol.pt","pop,hits,lider");
        add("RFM","PT","Portugal","Portugais","Pop","https://radioportugal.ice.infomaniak.ch/rfm.mp3","Lisbonne",128,"MP3","A melhor musica de sempre","https://www.rfm.pt","pop,oldies,musica");

        // ── PAYS-BAS ─────────────────────────────────────────────────────
        add("NPO Radio 1","NL","Pays-Bas","Neerlandais","Information","https://icecast.omroep.nl/radio1-bb-mp3","Amsterdam",128,"MP3","Nieuws, sport en achtergrondinformatie","https://www.nporadio1.nl","news,sport,actualiteiten");
        // Tags include decades such as "80s". A query "80s" matches here and in other rows with
        // that tag, while a query "80" also matches any field containing those two digits.
        add("NPO Radio 2","NL","Pays-Bas","Neerlandais","Pop","https://icecast.omroep.nl/radio2-bb-mp3","Amsterdam",128,"MP3","De beste muziek van de 80s, 90s en nu","https://www.nporadio2.nl","pop,80s,90s,hits");
        add("NPO 3FM","NL","Pays-Bas","Neerlandais","Alternatif","https://icecast.omroep.nl/3fm-bb-mp3","Amsterdam",128,"MP3","Nieuwe muziek en alternatieven","https://www.npo3fm.nl","alternative,indie,newmusic");
        add("NPO Radio 4","NL","Pays-Bas","Neerlandais","Musique classique","https://icecast.omroep.nl/radio4-bb-mp3","Amsterdam",128,"MP3","Klassieke muziek 24 uur per dag","https://www.nporadio4.nl","klassiek,opera,orkest");
        add("Radio 538","NL","Pays-Bas","Neerlandais","Hit Radio","https://playerservices.streamtheworld.com/api/livestream-redirect/RADIO538.mp3","Amsterdam",128,"MP3","De leukste hits!","https://www.538.nl","hits,pop,dance");
        add("Q-music","NL","Pays-Bas","Neerlandais","Pop","https://playerservices.streamtheworld.com/api/livestream-redirect/QMUSIC.mp3","Amsterdam",128,"MP3","Nederlandstalige hits","https://www.qmusic.nl","pop,nederpop,hits");

        // ── SUEDE ────────────────────────────────────────────────────────
        add("SVT / SR P1","SE","Suede","Suedois","Information","https://http-live.sr.se/p1-mp3-192","Stockholm",192,"MP3","Sveriges Radios nyhets och kulturkanal","https://sverigesradio.se/p1","nyheter,kultur,program");
        // This row's bitrate is 128 while the row just above it uses 192. Bitrates are per row
        // even within one section.
        add("SVT / SR P3","SE","Suede","Suedois","Pop","https://http-live.sr.se/p3-mp3-128","Stockholm",128,"MP3","Popularmusiik och underhabllning","https://sverigesradio.se/p3","pop,ungdom,musik");

        // ── NORVEGE ──────────────────────────────────────────────────────
        add("NRK P1","NO","Norvege","Norvegien","Generaliste","https://lyd.nrk.no/nrk_radio_p1_ostlandssendingen_mp3_h","Oslo",128,"MP3","NRKs hovudkanal med riksdekkande sendingar","https://www.nrk.no/p1","nyheiter,kultur,sport");
        // Language "Norvegien" is spelled as stored. A language filter of any other spelling
        // matches no row, and the result is an empty list rather than an error.
        add("NRK P2","NO","Norvege","Norvegien","Culture","https://lyd.nrk.no/nrk_radio_p2_mp3_h","Oslo",128,"MP3","Kultur, dokumentar og klassisk musikk","https://www.nrk.no/p2","kultur,klassisk,dokumentar");
        add("NRK P3","NO","Norvege","Norvegien","Musique","https://lyd.nrk.no/nrk_radio_p3_mp3_h","Oslo",128,"MP3","Ungdomsradio med pop og ny musikk","https://www.nrk.no/p3","pop,ungdom,ny-musikk");

        // ── DANEMARK ─────────────────────────────────────────────────────
        add("DR P1","DK","Danemark","Danois","Generaliste","https://live-icy.gss.dr.dk/A/A05H.mp3","Copenhague",128,"MP3","Danmarks Radio P1 — nyheder og kultur","https://www.dr.dk/p1","nyheder,kultur,sport");
        // Country code "DK" sorts between "CN" and "ES" in getCountryCodes, since the sort is
        // plain String order on these uppercase codes.
        add("DR P4","DK","Danemark","Danois","Pop","https://live-icy.gss.dr.dk/A/A08H.mp3","Copenhague",128,"MP3","God underholdning og musik","https://www.dr.dk/p4","musik,underholdning,lokal");

        // ── FINLANDE ─────────────────────────────────────────────────────
        add("YLE Radio 1","FI","Finlande","Finnois","Culture","https://yleradio1.ice.infomaniak.ch/yleradio1.mp3","Helsinki",128,"MP3","Kulttuuri, tiede ja yhteiskunta","https://yle.fi/radio1","kulttuuri,tiede,puhe");
        add("YLE Radio Suomi","FI","Finlande","Finnois","Generaliste","https://yleradiosuomi.ice.infomaniak.ch/yleradiosuomi.mp3","Helsinki",128,"MP3","Suomalainen puheradio","https://yle.fi/suomiradio","puhe,ajankohtainen,suomi");

        // ── JAPON ────────────────────────────────────────────────────────
        add("NHK Radio 1","JP","Japon","Japonais","Generaliste","https://nhkworld.jp/en/radio/nhk-radio-web/streaming-audio/","Tokyo",128,"AAC","NHK Radio 1 — actualites et informations pratiques","https://www.nhk.or.jp/radio","news,info,nhk");
        // This row's stream URL is the same string as the row just above it. add never checks for
        // repeated URLs or names, so both rows stay in the list and both can be returned by
        // search.
        add("NHK Radio 2","JP","Japon","Japonais","Culture","https://nhkworld.jp/en/radio/nhk-radio-web/streaming-audio/","Tokyo",128,"AAC","NHK Radio 2 — education et culture","https://www.nhk.or.jp/radio","education,culture,nhk");
        // Japan has rows in "Japonais" and "Anglais", so filtering by country "JP" alone yields
        // both languages.
        add("NHK World Radio","JP","Japon","Anglais","Information","https://nhkworld.jp/en/radio/mp3/nhkworld_stream.mp3","Tokyo",128,"MP3","NHK World — Japan's international broadcaster","https://www3.nhk.or.jp/nhkworld","international,japan,nhk");
        add("J-Wave","JP","Japon","Japonais","Pop","https://jwave.leanstream.co/JWAVE.mp3","Tokyo",128,"MP3","Tokyo FM — J-Pop and international music","https://www.j-wave.co.jp","jpop,international,tokyo");
        add("InterFM897","JP","Japon","Anglais","Musique","https://interfm.leanstream.co/interfm.mp3","Tokyo",128,"MP3","International music radio from Tokyo","https://www.interfm.co.jp","international,pop,rock,tokyo");

        // ── AUSTRALIE ────────────────────────────────────────────────────
        add("ABC Radio National","AU","Australie","Anglais","Culture","https://live-radio01.mediahubaustralia.com/2RNW/mp3/","Sydney",128,"MP3","Australia's ideas network","https://www.abc.net.au/radionational","ideas,culture,science");
        add("ABC Classic FM","AU","Australie","Anglais","Musique classique","https://live-radio01.mediahubaustralia.com/2FMW/mp3/","Sydney",128,"MP3","Australia's classical music broadcaster","https://www.abc.net.au/classic","classical,opera,orchestral");
        add("Triple J","AU","Australie","Anglais","Alternatif","https://live-radio01.mediahubaustralia.com/2TJW/mp3/","Sydney",128,"MP3","Australia's national youth music broadcaster","https://www.abc.net.au/triplej","indie,alternative,youth");
        add("triple j Unearthed","AU","Australie","Anglais","Indie","https://live-radio01.mediahubaustralia.com/UNRTHDW/mp3/","Sydney",128,"MP3","Unsigned Australian artists","https://www.triplejunearthed.com","unsigned,indie,australian");
        add("ABC NewsRadio","AU","Australie","Anglais","Information","https://live-radio01.mediahubaustralia.com/PBW/mp3/","Sydney",128,"MP3","ABC's 24/7 rolling news network","https://www.abc.net.au/newsradio","news,24h,australia");
        add("2GB","AU","Australie","Anglais","Talk","https://stream.2gb.com/8030/2GB","Sydney",128,"MP3","Sydney's leading talk radio station","https://www.2gb.com","talk,news,sydney");
        // "Multilingue" is stored as one language value. A language filter on any single language
        // does not reach this row; only "Multilingue" or no language filter does.
        add("SBS Radio","AU","Australie","Multilingue","World","https://sbs-streams.streamon.fm/sbs1","Sydney",128,"MP3","Multicultural and multilingual radio","https://www.sbs.com.au/radio","multicultural,world,multilingual");

        // ── BRESIL ───────────────────────────────────────────────────────
        add("Radio Nacional Brasil","BR","Bresil","Portugais","Generaliste","https://radios.ebc.com.br/radio-nacional-brasilia/,aac,","Brasilia",128,"AAC","A voz do Brasil no mundo","https://www.ebc.com.br/radios","nacional,brasil,ebc");
        // Brazilian rows use code "BR" and language "Portugais", the same language as the
        // Portuguese rows. A language filter "Portugais" returns both countries.
        add("Jovem Pan","BR","Bresil","Portugais","Information","https://jovempan.webnow.com.br/jovempanjp","Sao Paulo",128,"MP3","Informacao e jornalismo","https://www.jovempan.com.br","informacao,jornalismo,news");
        add("Radio Eldorado","BR","Bresil","Portugais","Generaliste","https://eldorado.webnow.com.br/eldorado","Sao Paulo",128,"MP3","Cultura e entretenimento de Sao Paulo","https://www.radioeldorado.com.br","cultura,entretenimento,sp");

        // ── AFRIQUE ──────────────────────────────────────────────────────
        add("RFI Afrique","SN","Senegal","Francais","Information","https://rfimonde64k.ice.infomaniak.ch/rfimonde-64.mp3","Dakar",64,"MP3","Radio France Internationale pour l'Afrique","https://www.rfi.fr","afrique,international,francais");
        // The row sits under the Africa header but its code is "FR". A country filter of "FR"
        // returns it, and no African code does.
        add("Africa 24 Radio","FR","France","Francais","Information","https://stream.africa24.tv/africa24radio","Paris",128,"MP3","L'actualite africaine en continu","https://www.africa24.tv","afrique,actualites,pan-africain");
        add("Radio Maroc","MA","Maroc","Arabe","Generaliste","https://snrt-live.ice.infomaniak.ch/snrt-live-radio-maroc.mp3","Rabat",128,"MP3","La radio nationale marocaine","https://www.snrt.ma","maroc,arabe,maghreb");
        add("Radio Algerie","DZ","Algerie","Arabe","Generaliste","https://webradio.tda.dz/nationale1_128.mp3","Alger",128,"MP3","La radio nationale algerienne","https://www.radioalgerie.dz","algerie,arabe,maghreb");
        add("Radio Tunis","TN","Tunisie","Arabe","Generaliste","https://live.radiotunis.tn:8009/stream","Tunis",128,"MP3","La radio publique tunisienne","https://www.radiotunis.com","tunisie,arabe,maghreb");

        // ── MOYEN-ORIENT ──────────────────────────────────────────────────
        add("Al Jazeera Radio","QA","Qatar","Arabe","Information","https://live.aljazeera.net/aod/aljazeeraradio.mp3","Doha",128,"MP3","Actualites du monde arabe et international","https://www.aljazeera.net","arabe,international,actualites");
        // The row sits under the Middle East header but has code "UK". Filtering by "UK" returns
        // it among the British rows, in table position.
        add("BBC Arabic","UK","Royaume-Uni","Arabe","Information","https://stream.live.vc.bbcmedia.co.uk/bbc_arabic_radio","London",128,"AAC","BBC en langue arabe","https://www.bbc.co.uk/arabic","arabe,bbc,international");
        add("Radio Monte Carlo Doualiya","FR","France","Arabe","Generaliste","https://mcd-live.ice.infomaniak.ch/mcd-live-128.mp3","Paris",128,"MP3","La radio arabe de Monte Carlo Doualiya","https://www.mc-doualiya.com","arabe,francophile,moyen-orient");
        // Language "Hebreu" and codec "AAC". Passing country "IL" with format "MP3" leaves no rows
        // from this country, so an empty list comes back.
        add("Kan Radio","IL","Israel","Hebreu","Generaliste","https://radio-stream.kan.org.il/kanbet_aac","Tel Aviv",128,"AAC","Israel's public broadcaster","https://www.kan.org.il","israel,public,news");
        add("Galgalatz","IL","Israel","Hebreu","Pop","https://radio-stream.kan.org.il/galgalatz_aac","Tel Aviv",128,"AAC","Israel's hit music station","https://glz.kan.org.il","pop,hits,israel");

        // ── ASIE ─────────────────────────────────────────────────────────
        add("All India Radio","IN","Inde","Multilingue","Generaliste","https://air.pc.cdn.bitgravity.com/air/live/pbaudio001/playlist.mp3","New Delhi",128,"AAC","India's national broadcaster","https://allindiaradio.gov.in","india,national,multilingue");
        add("AIR World Service","IN","Inde","Anglais","Information","https://air.pc.cdn.bitgravity.com/air/live/pbaudio027/playlist.mp3","New Delhi",128,"AAC","All India Radio World Service","https://allindiaradio.gov.in/worldservice","india,world,news");
        // Country "CN" with language "Francais". A language filter of "Francais" returns this row
        // among the French-language ones from France, Belgium, Switzerland, Canada and elsewhere.
        add("Radio China International","CN","Chine","Francais","Information","https://fr.rthk.hk/archive/media/audio/20191001/b_lv2_20191001_hk-jtime_r_hi.mp3","Beijing",128,"MP3","La Chine a l'ecoute du monde","https://fr.cri.cn","chine,francais,international");
        add("RTHK Radio 3","HK","Hong Kong","Anglais","Information","https://rthklive3.rthk.hk/radio3","Hong Kong",128,"MP3","Radio 3 from Hong Kong","https://www.rthk.hk/radio/radio3","news,hongkong,english");
        // Category "Pop" combined with language "Coreen". This is the only row with that language
        // value, so getLanguages lists "Coreen" once.
        add("Radio Korea","KR","Coree du Sud","Coreen","Pop","https://kbs.co.kr/radio/stream/kbs1radio.mp3","Seoul",128,"AAC","KBS Korean public broadcaster","https://www.kbs.co.kr/radio","coreen,kpop,actualites");

        // ── AMERIQUE LATINE ───────────────────────────────────────────────
        add("Radio Nacional Argentina","AR","Argentine","Espagnol","Generaliste","https://www.rna.gov.ar:8443/rna/AM870.mp3","Buenos Aires",128,"MP3","La radio publica de Argentina","https://www.radionacional.com.ar","argentina,nacional,public");
        add("Radio Mitre","AR","Argentine","Espagnol","Information","https://radiomitre.cienradios.com/radiomitre.mp3","Buenos Aires",128,"MP3","Informacion y entretenimiento","https://www.mitre.com.ar","noticias,debate,argentina");
        add("Radio Colonia","UY","Uruguay","Espagnol","Generaliste","https://radiocoloniaonline.com/8080/stream","Montevideo",128,"MP3","La radio mas antigua del Uruguay","https://radiocolonia.com.uy","uruguay,historica,info");
        // A streaming path ending in ".mp3" is stored with codec "AAC". The codec field, not the
        // URL, decides the format filter.
        add("Radio Bio Bio","CL","Chili","Espagnol","Information","https://playerservices.streamtheworld.com/api/livestream-redirect/BIOBIOFM.mp3","Santiago",128,"AAC","La radio de los chilenos","https://www.biobiochile.cl","chile,noticias,informacion");
        add("W Radio Colombia","CO","Colombie","Espagnol","Information","https://playerservices.streamtheworld.com/api/livestream-redirect/WRADIO.mp3","Bogota",128,"MP3","La W — Colombia en la mano","https://www.wradio.com.co","colombia,noticias,actualidad");
        add("Radio Mexico","MX","Mexique","Espagnol","Generaliste","https://radiomx.streamguys1.com/radiomx","Mexico",128,"MP3","Radio UNAM — cultura y educacion","https://www.radionacional.net","mexico,cultura,educacion");

        // ── EUROPE DE L'EST ──────────────────────────────────────────────
        add("Radio Sputnik FR","RU","Russie","Francais","Information","https://icecast.sputniknews.com/sputnik_fr_aac","Moscou",128,"AAC","Radio Sputnik en francais","https://fr.sputniknews.com","russe,francais,international");

        // ── STREAMS AMBIANTS & NICHE ──────────────────────────────────────
        add("Radio Paradise","US","Etats-Unis","Anglais","Eclectique","https://stream.radioparadise.com/mp3-128","Nevada City",128,"MP3","Music that matters — eclectic mix","https://www.radioparadise.com","eclectic,ad-free,quality");
        // These rows share one website value. Since website is never searched, a query equal to
        // part of that address finds them only if the same text also appears in name, description
        // or tags.
        add("Radio Paradise Mellow","US","Etats-Unis","Anglais","Ambient","https://stream.radioparadise.com/mellow-128","Nevada City",128,"MP3","Softer side of Radio Paradise","https://www.radioparadise.com","mellow,ambient,acoustic");
        add("Radio Paradise Rock","US","Etats-Unis","Anglais","Rock","https://stream.radioparadise.com/rock-128","Nevada City",128,"MP3","Rock and more from Radio Paradise","https://www.radioparadise.com","rock,classic-rock,alternative");
        // The name here writes the brand with a space. A query typed without the space, which
        // matches names in the group of 256 bitrate rows further up, does not match this row.
        // Website is not part of the text search.
        add("Soma FM Suburbs of Goa","US","Etats-Unis","Anglais","World","https://ice2.somafm.com/suburbsofgoa-256-mp3","San Francisco",256,"MP3","Indian downtempo and world beats","https://somafm.com/suburbsofgoa","world,india,downtempo,goa");
        add("Smooth Jazz Florida","US","Etats-Unis","Anglais","Jazz","https://playerservices.streamtheworld.com/api/livestream-redirect/SMOOTHJAZZ.mp3","Florida",128,"MP3","Smooth jazz for the Sunshine State","https://www.smoothjazz.com","smooth-jazz,jazz,florida");
        add("Chillhop Music","NL","Pays-Bas","Anglais","Lo-Fi","https://stream.zeno.fm/fyn8eh3h5f8uv","Amsterdam",128,"MP3","Chillhop beats — lo-fi hip-hop 24/7","https://chillhop.com","lofi,chillhop,beats,study");
        // Bitrate 320 is the highest in the table. Its category "Hi-Fi" appears nowhere else, so
        // it forms its own entry in getCategories.
        add("Linn Radio","UK","Royaume-Uni","Anglais","Hi-Fi","https://radio.linnrecords.com/icecast.audio/linn-radio-hifi.mp3","Glasgow",320,"MP3","Audiophile quality from Linn Records","https://radio.linnrecords.com","hifi,audiophile,quality");
        add("DI.FM Trance","US","Etats-Unis","Anglais","Electronique","https://www.di.fm/trance","San Francisco",128,"MP3","The world's biggest electronic music service — Trance","https://www.di.fm","trance,electronic,edm");
        add("DI.FM Deep House","US","Etats-Unis","Anglais","Electronique","https://www.di.fm/deephouse","San Francisco",128,"MP3","Deep house non-stop","https://www.di.fm","deephouse,house,electronic");
        // City holds "US", the same text as the country code. A query "us" also hits many
        // unrelated rows through substrings such as "music" in names, descriptions and tags.
        add("Metal Devastation","US","Etats-Unis","Anglais","Metal","https://s1.viastreaming.net:8870/stream","US",128,"MP3","24/7 heavy metal online radio","https://metaldevastation.com","metal,heavymetal,death,thrash");
        add("Radio Reggae","FR","France","Francais","Reggae","https://radioreggae.ice.infomaniak.ch/radioreggae-128.mp3","Paris",128,"MP3","Reggae, roots, dub et dancehall non-stop","https://www.radioreggae.fr","reggae,roots,dub,dancehall");
        // Category "Bossa Nova" contains a space. The category filter is trimmed only at the ends,
        // so the caller must pass the inner space exactly.
        add("Radio Bossa Nova","BR","Bresil","Portugais","Bossa Nova","https://bossanovabrasil.com.br:8888/live","Sao Paulo",128,"MP3","Bossa nova, MPB e jazz brasileiro","https://www.bossanovabrasil.com.br","bossanova,mpb,jazz,brasil");
        add("Classical KUSC","US","Etats-Unis","Anglais","Musique classique","https://kusc.streamguys1.com/kusc128.mp3","Los Angeles",128,"MP3","Southern California's classical music station","https://www.kusc.org","classical,la,orchestral");
        // Last row of the table. When the static block finishes, ALL holds every row above in this
        // order, and totalCount and getAll reflect that list from then on.
        add("WGBH Classical","US","Etats-Unis","Anglais","Musique classique","https://streams.wgbh.org/890classicalmp3-128","Boston",128,"MP3","Boston's classical music station","https://www.wgbh.org","classical,boston,orchestral");
    }

    /**
     * The only writer of ALL. It is private, so rows can be added only from this class's static
     * block. The short parameter names map one for one onto the Entry constructor in the same
     * order.
     */
    private static void add(String name, String cc, String country,
            String lang, String cat, String url, String city, int br,
            String codec, String desc, String web, String tags) {
        // Appends at the end, so the list order equals the call order. Nothing rejects a repeated
        // name, URL or website; each call adds one more Entry.
        ALL.add(new Entry(name, cc, country, lang, cat, url, city, br, codec, desc, web, tags));
    }

    /**
     * Wraps ALL in a read-only view on each call. Callers cannot add or remove rows, and any
     * attempt throws UnsupportedOperationException. The Entry objects inside are the shared
     * instances, but their fields are final.
     */
    public static List<Entry> getAll() { return Collections.unmodifiableList(ALL); }
    /**
     * Equals the number of add calls made by the static block, because nothing else changes ALL.
     */
    public static int totalCount() { return ALL.size(); }

    /**
     * Delegates with an empty format string, which the five-argument version treats the same as
     * null or "Tous": no codec filtering.
     */
    public static List<Entry> search(String query, String countryCode, String category, String language) {
        return search(query, countryCode, category, language, "");
    }

    /**
     * Each of the four filter parameters is off when it is null, blank after trimming, or equal to
     * its catch-all label. The labels differ: "Tous" for country and format, "Toutes" for category
     * and language, matching the heads of the listing methods.
     */
    public static List<Entry> search(String query, String countryCode,
            String category, String language, String format) {
        // A fresh list per call, owned by the caller and free to modify. It holds the shared Entry
        // instances, not copies.
        List<Entry> result = new ArrayList<>();
        // The query is lowercased and trimmed once, so each row only needs to lowercase its own
        // fields. Both sides use String.toLowerCase without arguments, so the same default locale
        // applies to each.
        String q   = query != null ? query.toLowerCase().trim() : "";
        // Filter values are trimmed but keep their case. The catch-all check uses equals, so only
        // the exact label disables a filter. A lowercase "tous" goes on to equalsIgnoreCase
        // against real codes, matches none, and makes the result empty.
        String cc  = countryCode != null ? countryCode.trim() : "";
        // The category catch-all is "Toutes", not "Tous". Passing "Tous" here is compared as a
        // category, matches no row, and yields an empty list.
        String ca  = category != null ? category.trim() : "";
        String la  = language != null ? language.trim() : "";
        // The format value is compared with Entry.codec, for example "MP3" or "AAC", ignoring
        // case.
        String fm  = format != null ? format.trim() : "";
        // One pass over the catalog, with the filters AND-ed in a fixed order. Each cheap equality
        // test runs before the substring search, so a row rejected on country never has its text
        // lowercased. For example, query "jazz" with code "FR" drops a British jazz row at the
        // country test and keeps French rows whose name, description or tags contain "jazz".
        for (Entry e : ALL) {
            // countryCode filter
            if (!cc.isEmpty() && !cc.equals("Tous")
                    && !cc.equalsIgnoreCase(e.countryCode)) continue;
            // category filter
            if (!ca.isEmpty() && !ca.equals("Toutes")
                    && !ca.equalsIgnoreCase(e.category)) continue;
            // language filter
            if (!la.isEmpty() && !la.equals("Toutes")
                    && !la.equalsIgnoreCase(e.language)) continue;
            // format/codec filter
            if (!fm.isEmpty() && !fm.equals("Tous")
                    && !fm.equalsIgnoreCase(e.codec)) continue;
            // free text
            if (!q.isEmpty()) {
                // True if any searched field contains the lowercased query. The fields are name,
                // country, category, description, tags and city. Language, code, codec, URL and
                // website are not searched. Example: "paris" matches through city "Paris" and also
                // through tags containing "paris". "rock" matches category "Pop/Rock" by
                // substring, unlike the exact category filter.
                boolean m = e.name.toLowerCase().contains(q)
                    || e.country.toLowerCase().contains(q)
                    || e.category.toLowerCase().contains(q)
                    || e.description.toLowerCase().contains(q)
                    || (e.tags != null && e.tags.toLowerCase().contains(q))
                    || (e.city != null && e.city.toLowerCase().contains(q));
                // A non-empty query that hits no searched field drops the row. An empty query
                // skips this block, so the filters alone decide.
                if (!m) continue;
            }
            // Reached only after all four filters and the text test pass, so each matching row is
            // added once and in catalog order.
            result.add(e);
        }
        // Never null. When no row passes, the caller gets an empty list.
        return result;
    }

    /**
     * Collects every code including repeats, sorts them, then copies them into a LinkedHashSet.
     * The set drops repeats but keeps the sorted insertion order. Example: FR, BE, FR becomes BE,
     * FR, FR, then BE, FR, and the method returns [Tous, BE, FR]. "Tous" is added outside the sort
     * so it always stays first.
     */
    public static List<String> getCountryCodes() {
        Set<String> seen = new LinkedHashSet<>();
        List<String> sorted = new ArrayList<>();
        // One element per row, so the list is as long as the catalog before the set removes
        // repeats.
        for (Entry e : ALL) sorted.add(e.countryCode);
        // Natural String order, which compares UTF-16 code units. That gives alphabetical order
        // here because every code is two uppercase letters.
        Collections.sort(sorted);
        seen.addAll(sorted);
        List<String> list = new ArrayList<>();
        list.add("Tous");
        // A new mutable list is built on every call, so callers may change it without affecting
        // later calls or the catalog.
        list.addAll(seen);
        return list;
    }

    /**
     * Same sort-then-dedupe steps as getCountryCodes, applied to the country names. search has no
     * country-name parameter, so a value from this list reaches rows only as query text, where it
     * is matched as a substring of country and the other searched fields.
     */
    public static List<String> getCountryNames() {
        Set<String> seen = new LinkedHashSet<>();
        List<String> sorted = new ArrayList<>();
        for (Entry e : ALL) sorted.add(e.country);
        // Sorting is case-sensitive String order. The stored names all start with an uppercase
        // letter and carry no accents, so the result reads alphabetically, for example "Algerie"
        // before "Allemagne".
        Collections.sort(sorted);
        seen.addAll(sorted);
        List<String> list = new ArrayList<>();
        // The head is "Tous", the same label search uses for country codes, even though names and
        // codes are different values.
        list.add("Tous");
        list.addAll(seen);
        return list;
    }

    /**
     * Same sort-then-dedupe steps over categories. Values that differ only by a slash or word
     * order stay separate, for example "Pop/Rock" and "Rock/Pop". The head "Toutes" is exactly the
     * value search treats as no category filter.
     */
    public static List<String> getCategories() {
        Set<String> seen = new LinkedHashSet<>();
        List<String> sorted = new ArrayList<>();
        for (Entry e : ALL) sorted.add(e.category);
        Collections.sort(sorted);
        seen.addAll(sorted);
        List<String> list = new ArrayList<>();
        // A caller that passes this first element straight back to search as category gets every
        // row, because "Toutes" disables that filter.
        list.add("Toutes");
        list.addAll(seen);
        return list;
    }

    /**
     * Same sort-then-dedupe steps over languages, headed by "Toutes", which search's language
     * filter also treats as off. A language used by one row, such as "Coreen", appears once, just
     * like one used by dozens.
     */
    public static List<String> getLanguages() {
        Set<String> seen = new LinkedHashSet<>();
        List<String> sorted = new ArrayList<>();
        for (Entry e : ALL) sorted.add(e.language);
        Collections.sort(sorted);
        seen.addAll(sorted);
        List<String> list = new ArrayList<>();
        // This label and the category label are the same string but are checked separately in
        // search, each against its own parameter.
        list.add("Toutes");
        list.addAll(seen);
        return list;
    }
}

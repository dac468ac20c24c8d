package drarelin.model;

import java.io.Serializable;

/**
 * Représente une station de radio.
 * Contient les informations de la station, son statut (favori), et les compteurs d'écoute.
 */
public class RadioStation implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Id 0 marks a station never saved; RadioStationDAO.save assigns it a real id.
     */
    private int id;
    private String name;
    private String country;
    private String language;
    private String category;
    private String streamUrl;
    private String websiteUrl;
    private String description;
    private String logoUrl;
    private boolean favorite;
    private int listenCount;
    /**
     * Running total of minutes listened; RadioService.addListenMinutes adds to it.
     */
    private int listenMinutes;
    /**
     * Stored as one string. Search matches a substring anywhere in it, so "rock" also matches a
     * tag like "indie rock".
     */
    private String tags;       // ex: "rock,indie,90s"
    /**
     * A blank or non-numeric bitrate column in the file also loads as 0.
     */
    private int bitrate;       // kbps, 0 si inconnu
    private String codec;      // MP3, AAC, etc.
    private String city;

    // Constructeur vide.
    public RadioStation() {
    }

    // Constructeur avec les informations principales.
    public RadioStation(int id, String name, String country, String language,
                        String category, String streamUrl, String description) {
        // Fields not taken here keep their defaults: websiteUrl, logoUrl, tags, codec and city
        // stay null, and bitrate and listenMinutes stay 0. Passing id 0 makes save treat the
        // station as new.
        this.id = id;
        this.name = name;
        this.country = country;
        this.language = language;
        this.category = category;
        this.streamUrl = streamUrl;
        this.description = description;
        this.favorite = false;
        this.listenCount = 0;
    }

    // Getters et setters standards.

    // Retourne l'identifiant unique de la station.
    public int getId() {
        return id;
    }

    // Modifie l'identifiant de la station.
    public void setId(int id) {
        this.id = id;
    }

    // Retourne le nom de la station.
    public String getName() {
        return name;
    }

    // Modifie le nom de la station.
    public void setName(String name) {
        this.name = name;
    }

    // Retourne le pays d'origine de la station.
    public String getCountry() {
        return country;
    }

    // Modifie le pays d'origine de la station.
    public void setCountry(String country) {
        this.country = country;
    }

    // Retourne la langue de diffusion de la station.
    public String getLanguage() {
        return language;
    }

    // Modifie la langue de diffusion de la station.
    public void setLanguage(String language) {
        this.language = language;
    }

    // Retourne la catégorie musicale de la station.
    public String getCategory() {
        return category;
    }

    // Modifie la catégorie musicale de la station.
    public void setCategory(String category) {
        this.category = category;
    }

    // Retourne l'URL de streaming audio.
    public String getStreamUrl() {
        return streamUrl;
    }

    // Modifie l'URL de streaming audio.
    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    // Retourne l'URL du site web de la station.
    public String getWebsiteUrl() {
        return websiteUrl;
    }

    // Modifie l'URL du site web de la station.
    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    // Retourne la description de la station.
    public String getDescription() {
        return description;
    }

    // Modifie la description de la station.
    public void setDescription(String description) {
        this.description = description;
    }

    // Retourne l'URL du logo de la station.
    public String getLogoUrl() {
        return logoUrl;
    }

    // Modifie l'URL du logo de la station.
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    // Retourne vrai si la station est dans les favoris.
    public boolean isFavorite() {
        return favorite;
    }

    // Marque la station comme favori (ou l'en retire).
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    // Retourne le nombre de fois que la station a été écoutée.
    public int getListenCount() {
        return listenCount;
    }

    // Modifie manuellement le compteur d'écoutes.
    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    // Augmente le compteur d'écoutes de 1.
    public void incrementListenCount() {
        // This is int arithmetic: past Integer.MAX_VALUE the count wraps to a negative value.
        this.listenCount++;
    }

    public int getListenMinutes() {
        return listenMinutes;
    }

    public void setListenMinutes(int listenMinutes) {
        this.listenMinutes = listenMinutes;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // A null name shows as an empty string, never "null".
        return name != null ? name : "";
    }

    public String getFormattedListenTime() {
        // Examples: 0 or negative gives "0 min", 45 gives "45 min", and 135 gives "2h 15min" (no
        // space before "min" in the hour form).
        if (listenMinutes <= 0) return "0 min";
        if (listenMinutes < 60) return listenMinutes + " min";
        return (listenMinutes / 60) + "h " + (listenMinutes % 60) + "min";
    }
}

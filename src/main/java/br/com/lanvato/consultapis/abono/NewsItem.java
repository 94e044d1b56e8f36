package br.com.lanvato.consultapis.abono;

/**
 * A news entry read from the "noticias" node; Gson fills the fields by name. type 1 is a news
 * row and type 4 an ad slot, both set by the list after reading.
 */
public class NewsItem {

    private String id;
    private int type;
    private String title;
    private String description;
    private String source;
    private String link;
    private String date;
    private String image;

    public NewsItem() { }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Models a reply that carries a message, a status code, a QTime value and a list of AdItem
 * entries. Each AdItem describes one ad with a title, link, text, banner and size. Callers read
 * the list through getModel and each item's fields through its getters.
 */
package app.ads.config;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable {

    private String message;
    private int QTime;
    private int status;
    /**
     * Null until setModel is called, because nothing here creates an empty list.
     */
    private List<AdItem> model;

    public String getMessage() {
        return message;
    }

    public List<AdItem> getModel() {
        return model;
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModel(List<AdItem> model) {
        this.model = model;
    }

    public void setQTime(int QTime) {
        this.QTime = QTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This is a non-static inner class, so each AdItem holds a hidden reference to its AdResponse,
     * and creating one needs an outer instance. Both are serializable, so an AdItem can be.
     */
    public class AdItem implements Serializable {

        private String title;
        private String url;
        private String content;
        private String banner;
        /**
         * Height, width and type default to 0 when never set, and no unit or range is enforced
         * here.
         */
        private int height;
        private int width;
        private int type;

        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}

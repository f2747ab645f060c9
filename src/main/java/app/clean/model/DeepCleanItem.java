/*
 * Holds an image path, a type string and a size, all set once by the constructor and read through
 * getters.
 */
package app.clean.model;

public class DeepCleanItem {

    public String imagePath;
    public String type;
    /**
     * Boxed Long, so size may be null; toString then prints the text null between the quotes.
     */
    public Long size;


    public DeepCleanItem(String imagePath, String type, Long size) {
        this.imagePath = imagePath;
        this.type = type;
        this.size = size;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "DeepCleanUiModel{" +
                "imagePath='" + imagePath + '\'' +
                ", type='" + type + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}

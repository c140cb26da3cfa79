/*
 * Mutable value holder that pairs an int image path and a name with an int position. The
 * constructor fills all three fields, and each field has a getter and a setter and can also be
 * written directly because it is public.
 */
package commentary;

public final class MenuItem2 {
    public int imagePath;
    public String name;
    public int position;

    public MenuItem2(int imagePath, String name, int position) {
        this.imagePath = imagePath;
        this.name = name;
        this.position = position;
    }

    public final int getImagePath() {
        return this.imagePath;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setImagePath(int imagePath) {
        this.imagePath = imagePath;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}

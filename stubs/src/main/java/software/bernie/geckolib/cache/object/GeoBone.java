/* Stand-in for GeckoLib's GeoBone: a named bone of a geo model, with its parent, cube count, visibility and scale. */
package software.bernie.geckolib.cache.object;

public class GeoBone {
    public final String name;
    public final GeoBone parent;
    public final int cubes;
    private boolean hidden;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;

    public GeoBone(String name, GeoBone parent, int cubes) {
        this.name = name;
        this.parent = parent;
        this.cubes = cubes;
    }

    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public void setScaleX(float scale) { scaleX = scale; }
    public void setScaleY(float scale) { scaleY = scale; }
    public void setScaleZ(float scale) { scaleZ = scale; }

    /** Host side: drawn when it and its parents are shown. */
    public boolean isVisible() { return !hidden && (parent == null || parent.isVisible()); }

    /** Host side: its scale with its parents', as x,y,z. */
    public float[] scale() {
        float[] s = parent == null ? new float[] {1, 1, 1} : parent.scale();
        return new float[] {s[0] * scaleX, s[1] * scaleY, s[2] * scaleZ};
    }
}

package com.quatatix.gromore;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * What a price lookup found for a loaded ad: its highest eCPM (-1 when none), where that came
 * from ("1" the SDK's API, "2" a kept path, "3" the analyzer, "4" reflection) and the field paths
 * that lead to prices. Paths are kept under the SDK version, plug-in version and ad class.
 */
public class PriceResult {
    public String placementId;
    public String adClassName;
    public String pluginVersion;
    public String gmVersion = TTAdSdk.getAdManager().getSDKVersion();
    public final List<PricePath> paths = new ArrayList<>();
    public long costTime;
    public double highestPrice = -1;
    public String priceSource;
    public String priceSourcePkg;

    public void recordPath(List<PathNode> nodes, double price) {
        PricePath path = new PricePath(nodes);
        path.price = price;
        paths.add(path);
        if (price > highestPrice) {
            highestPrice = price;
        }
    }

    @Override
    public String toString() {
        return "PriceResult{placementId=" + placementId + ", adClassName=" + adClassName + ", highestPrice=" + highestPrice
                + ", priceSource=" + priceSource + ", priceSourcePkg=" + priceSourcePkg + ", paths=" + paths + "}";
    }

    /**
     * Fields to read one after the other from the ad object to reach a price.
     */
    public static class PricePath {
        public final List<PathNode> nodes;
        public double price = -1;

        public PricePath(List<PathNode> nodes) {
            this.nodes = nodes;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PricePath && Objects.equals(nodes, ((PricePath) o).nodes);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(nodes);
        }

        @Override
        public String toString() {
            return nodes + "=" + price;
        }
    }

    /**
     * One field: the class declaring it, its type and name, the superclass level of that class
     * above the object's own class, and the element index when the field holds a List or array
     * (-1 otherwise). value is what was read there, for the log.
     */
    public static class PathNode {
        public final String classPath;
        public final String fieldType;
        public final String fieldName;
        public final Integer index;
        public final String value;
        public final int level;

        public PathNode(String classPath, String fieldType, String fieldName, int index, String value, int level) {
            this.classPath = classPath;
            this.fieldType = fieldType;
            this.fieldName = fieldName;
            this.index = index;
            this.value = value;
            this.level = level;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PathNode)) {
                return false;
            }
            PathNode node = (PathNode) o;
            return level == node.level && Objects.equals(index, node.index) && Objects.equals(classPath, node.classPath)
                    && Objects.equals(fieldType, node.fieldType) && Objects.equals(fieldName, node.fieldName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(classPath, fieldType, fieldName, index, level);
        }

        @Override
        public String toString() {
            return classPath + "#" + fieldName + (index >= 0 ? "[" + index + "]" : "");
        }
    }
}

package com.t20000.lvji.graphics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A polygon built from its vertices in order; tells whether a point lies inside it.
 */
public class Boundary implements Serializable {
    private final ArrayList<Point> vertices;

    private Boundary(ArrayList<Point> vertices) {
        this.vertices = vertices;
    }

    /**
     * Ray casting: a point is inside when a ray from it crosses the edges an odd number of times.
     */
    public boolean contains(Point point) {
        boolean inside = false;
        int n = vertices.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            Point a = vertices.get(i);
            Point b = vertices.get(j);
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static class Builder {
        private final ArrayList<Point> vertices = new ArrayList<>();
        private boolean closed;

        public Builder addVertex(Point point) {
            vertices.add(point);
            return this;
        }

        /**
         * Joins the last vertex back to the first.
         */
        public Builder close() {
            closed = true;
            return this;
        }

        public Boundary build() {
            if (!closed || vertices.size() < 3) {
                throw new IllegalStateException("a boundary needs at least three vertices and close()");
            }
            return new Boundary(new ArrayList<>(vertices));
        }
    }
}

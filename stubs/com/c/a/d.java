package com.c.a;

/**
 * Stand-in for an outside library that no registry serves: the settings handed to {@link c},
 * built by {@link d.a}. It keeps nothing, as nothing reads it.
 */
public class d {

    public static class a {

        public a a(boolean value) {
            return this;
        }

        public a b(boolean value) {
            return this;
        }

        public a c(boolean value) {
            return this;
        }

        public a a(float value) {
            return this;
        }

        public a b(float value) {
            return this;
        }

        public d a() {
            return new d();
        }
    }
}

package com.gartetor;

/** The application of the superlib builds; each build's application extends it. */
public class SuperlibApplication extends LibraryApplication {
}

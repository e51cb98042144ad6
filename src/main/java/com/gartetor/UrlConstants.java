package com.gartetor;

/** Server URLs. They are settings: the start and the tests point them at the stand-in server. */
public class UrlConstants {
}

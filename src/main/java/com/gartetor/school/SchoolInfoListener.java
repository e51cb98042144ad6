package com.gartetor.school;

/** Hears the school info that SchoolInfoManager loads: the account listener. */
public interface SchoolInfoListener extends LoginListener {
}

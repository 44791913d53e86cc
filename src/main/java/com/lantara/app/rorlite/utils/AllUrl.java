package com.lantara.app.rorlite.utils;

/**
 * The server's addresses. The base address is the system property "rorlite.server", read once;
 * by default it is the login server on this machine (stubs/loginserver).
 */
public class AllUrl {

    private static final String BASE_URL = System.getProperty("rorlite.server", "http://127.0.0.1:8642/");

    public static final String Check_Login = BASE_URL + "login";
    public static final String User_Registration = BASE_URL + "registration";
}

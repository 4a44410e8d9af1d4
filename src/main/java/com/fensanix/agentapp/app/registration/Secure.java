/*
 * Builds a 12-character password from lower-case letters, upper-case letters and digits, with at
 * least one of each.
 */
package com.fensanix.agentapp.app.registration;

import java.security.SecureRandom;

/**
 * Makes the strong password that the change-password screen offers: letters of both cases and
 * digits, each at least once.
 */
public class Secure {
    /**
     * LOWER lacks 'l', UPPER lacks 'I' and 'O', and DIGITS lacks 0 and 1; the pool for the free
     * positions has 57 characters.
     */
    private static final String LOWER = "abcdefghijkmnopqrstuvwxyz";
    private static final String UPPER = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DIGITS = "23456789";
    private static final int LENGTH = 12;

    private final SecureRandom random = new SecureRandom();

    public String generatePassword() {
        String all = LOWER + UPPER + DIGITS;
        char[] password = new char[LENGTH];
        password[0] = pick(LOWER);
        password[1] = pick(UPPER);
        password[2] = pick(DIGITS);
        // Positions 3 to 11 may take any character, so a class can appear more than once.
        for (int i = 3; i < LENGTH; i++) {
            password[i] = pick(all);
        }
        // A Fisher-Yates shuffle moves the three guaranteed characters away from the first three
        // positions, with every order equally likely.
        for (int i = LENGTH - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            char swap = password[i];
            password[i] = password[j];
            password[j] = swap;
        }
        return new String(password);
    }

    private char pick(String chars) {
        return chars.charAt(random.nextInt(chars.length()));
    }
}

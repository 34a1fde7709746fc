/*
 * One action that callers run either as a check or in full, chosen by checkOnly.
 */
package com.alvero.idea13Plugin;

interface OpenTarget {
    void execute(boolean checkOnly);
}

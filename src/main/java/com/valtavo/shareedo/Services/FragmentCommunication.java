/*
 * Declares an empty public class with no fields or methods.
 */
package com.valtavo.shareedo.Services;

public class FragmentCommunication{
}

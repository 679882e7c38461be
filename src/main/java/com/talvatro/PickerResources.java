/*
 * An empty final class with no fields or methods.
 */
package com.talvatro;

public final class PickerResources {
}

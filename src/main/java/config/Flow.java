/*
 * Flow type that declares the shared sharing-mode option key.
 */
package config;

public interface Flow {
    Option SHARING_MODE = new Option("sharingMode");
}

/*
 * Toolbar view reporting whether its menu is currently showing.
 */
package toolbar;

public interface DecorToolbar {
    boolean isMenuShowing();
}

/*
 * SplashPresenter implementation that adds no members; the interface declares none.
 */
package splash

class DefaultSplashPresenter : SplashPresenter

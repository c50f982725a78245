package splash

/**
 * Drives a splash page (SplashPageConfig.createPresenter).
 */
interface SplashPresenter

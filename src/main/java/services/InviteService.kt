package services

/** The invite service behind InviteViewModel. */
interface InviteService

object InviteServiceImpl : InviteService

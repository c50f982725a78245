package app.lock.dao;

/**
 * Header row that the paged list inserts before each group: it carries only the group's key
 * (totalTime for the day, week and month lists, timeYear for the year and custom ones).
 */
public class LockInfoRecord extends LockInfo {
}

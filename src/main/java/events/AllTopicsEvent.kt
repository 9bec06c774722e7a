package events

/** The topics were stored; retrieveAll tells whether the whole list is to be read again. */
class AllTopicsEvent(val retrieveAll: Boolean) : CurrentTopicsRetrievedEvent()

/*
 * Lists the two auth ways, SMS and CALL, with no other data.
 */
package ua.com.wl.dlp.data.api.responses.embedded.auth

enum class AuthWayEnum { SMS, CALL }

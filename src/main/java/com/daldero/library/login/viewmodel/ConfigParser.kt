/*
 * ResponseParser subclass typed to Any, used by getConfig.
 */
package com.daldero.library.login.viewmodel

import parser.ResponseParser

class ConfigParser : ResponseParser<Any>()
